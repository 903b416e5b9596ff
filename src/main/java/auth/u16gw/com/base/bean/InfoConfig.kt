package auth.u16gw.com.base.bean

/**
 * The "info" object of a login reply. The SDK reads none of its fields.
 */
class InfoConfig
