/*
 * Exposes UploadFileResultDto as a Gson runtime Type by subclassing TypeToken.
 */
package app.file.transfer

import com.google.gson.reflect.TypeToken

internal class UploadFileResultType : TypeToken<UploadFileResultDto>()
