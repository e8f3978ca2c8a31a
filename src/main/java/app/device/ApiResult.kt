package app.device

/**
 * An application object the server sends back. Each one is decoded polymorphically through the
 * module in [JsonConfigurer]; an unknown type falls to its default deserializer.
 */
interface ApiResult
