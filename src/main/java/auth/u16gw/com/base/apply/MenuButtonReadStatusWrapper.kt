package auth.u16gw.com.base.apply

/**
 * The /menuRed reply: a JSON object from gift-bag page id to its read state, "0" when read
 * (no unread dot), e.g. {"1":"0","2":"1"}.
 */
class MenuButtonReadStatusWrapper : HashMap<String, String>() {
    fun toMap(): Map<String, String> = this
}
