/*
 * Writes a list of response bodies into one file in the public Downloads folder, joined in list
 * order. On Android Q and later it inserts a MediaStore Downloads row and writes through the
 * content resolver. Older versions write a File in the public Downloads directory. Null bodies are
 * skipped.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

class FileSaver {
    fun saveToDownloads(
        body: List<ResponseBody?>,
        context: Context,
        name: String,
        contentType: String
    ) {
        val directory: String = Environment.DIRECTORY_DOWNLOADS
        val mimeType: String = contentType
        val imageFileName = name
        var imageOutStream: OutputStream
        // MediaStore is used from Q onward; below Q the file is written by path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val data = ContentValues();
            data.put(MediaStore.Downloads.DISPLAY_NAME, imageFileName);
            data.put(MediaStore.Downloads.MIME_TYPE, mimeType);
            data.put(MediaStore.Downloads.RELATIVE_PATH, directory);
            data.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
            val uri = context.contentResolver.insert(
                MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                data
            ) ?: return
            // run is inline, so this return leaves saveToDownloads without writing if no output
            // stream can be opened.
            run { imageOutStream = context.contentResolver.openOutputStream(uri) ?: return }
        } else {
            val externalDocumentsDir = Environment.getExternalStoragePublicDirectory(directory)
            val image = File(externalDocumentsDir.absolutePath, imageFileName)
            imageOutStream = FileOutputStream(image)
        }
        // One 4096-byte buffer is reused for every body; only the first read bytes of each chunk
        // are written.
        val fileReader = ByteArray(4096)
        var inputStream: InputStream? = null
        try {
            // Bodies are appended in list order. For example, bodies of 10 and 5 bytes give a
            // 15-byte file, with the 10-byte body first.
            body.forEach {
                inputStream = it?.byteStream()

                inputStream?.let { stream ->
                    while (true) {
                        val read = stream.read(fileReader)
                        if (read == -1) {
                            break
                        }
                        imageOutStream.write(fileReader, 0, read)
                    }
                }
            }
            imageOutStream.flush()
        } catch (e: Exception) {
            e.printStackTrace()
            // The error is printed, then rethrown so the caller still sees the failure.
            throw e
        } finally {
            inputStream?.close()
            // The output stream is closed in finally, whether the copy succeeded or threw.
            imageOutStream.close()
        }
    }
}
