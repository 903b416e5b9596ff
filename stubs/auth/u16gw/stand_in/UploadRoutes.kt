// Stand-in backend routes (see StandInBackend.kt): /imagesUpload (survey/api.md §5 row 21), the
// multipart upload that chat pictures and videos, transfer screenshots and issue pictures go through.
package auth.u16gw.stand_in

import auth.u16gw.stand_in.StandInBackend.fail
import auth.u16gw.stand_in.StandInBackend.ok
import auth.u16gw.stand_in.StandInBackend.route

object UploadRoutes : StandInRoutes {
    private const val MAX_BYTES = 100L * 1024 * 1024

    /** What the server keeps, by the file_name it answered, in upload order (tests read it). */
    val files = LinkedHashMap<String, ByteArray>()

    override fun install() {
        synchronized(files) { files.clear() }
        // One file in the part named "name"; only images and mp4 videos up to 100 MiB are taken.
        route("/imagesUpload") { req ->
            val (fileName, bytes) = filePart(req) ?: return@route fail(1001, "请选择要上传的文件")
            if (!isImage(bytes) && !isMp4(bytes)) return@route fail(1002, "只支持上传图片或mp4视频")
            if (bytes.size > MAX_BYTES) return@route fail(1003, "文件不能超过100M")
            synchronized(files) {
                val id = files.size + 1
                val name = "/uploads/$id." + fileName.substringAfterLast('.', "bin")
                files[name] = bytes
                ok(mapOf("info" to mapOf("file_id" to id.toString(), "file_name" to name)))
            }
        }
    }

    /** The file name and content of the part named "name" of a multipart/form-data body. */
    private fun filePart(req: StandInRequest): Pair<String, ByteArray>? {
        val type = req.headers.entries.firstOrNull { it.key.equals("Content-Type", true) }?.value ?: return null
        val boundary = type.substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) return null
        // ISO-8859-1 maps each byte to one char, so the content survives the round trip.
        String(req.body, Charsets.ISO_8859_1).split("--$boundary").forEach { part ->
            val head = part.substringBefore("\r\n\r\n")
            val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            if (head.contains("name=\"name\"") && fileName != null) {
                return fileName to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            }
        }
        return null
    }

    private fun isImage(b: ByteArray): Boolean = b.size > 12 && (
        (b[0] == 0xFF.toByte() && b[1] == 0xD8.toByte()) ||
            String(b, 1, 3, Charsets.ISO_8859_1) == "PNG" ||
            String(b, 0, 4, Charsets.ISO_8859_1) == "GIF8" ||
            String(b, 8, 4, Charsets.ISO_8859_1) == "WEBP")

    private fun isMp4(b: ByteArray): Boolean = b.size > 12 && String(b, 4, 4, Charsets.ISO_8859_1) == "ftyp"
}
