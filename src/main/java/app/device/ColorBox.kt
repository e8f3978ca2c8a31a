package app.device

/** The encrypted stores [SecureStorage] keeps values in, each under its own key. */
enum class ColorBox {
    COLORBOX_BLACK,
    COLORBOX_GREY
}
