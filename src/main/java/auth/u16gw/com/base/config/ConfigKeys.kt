/*
 * Declares thirteen constants with no fields or methods, each naming one setting.
 */
package auth.u16gw.com.base.config

/**
 * Keys of the Configurator's settings map.
 */
enum class ConfigKeys {
    CONFIG_READY,
    GameId,
    GameKey,
    InitReFreshToken,
    ReFreshTokenOver,
    GameBaseUrlCrypt,
    GameBaseUrl,
    GameApiUrl,
    GameBackground,
    GameMsgRead,
    ApiInterceptor,
    GameLocal,
    COOKIEJAR,
}
