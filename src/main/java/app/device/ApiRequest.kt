package app.device

/**
 * An application object sent to the server. Each one is encoded polymorphically, under its
 * @SerialName, through the module in [JsonConfigurer].
 */
interface ApiRequest
