/*
 * Exposes DownloadFileResultDto as a Gson runtime Type by subclassing TypeToken.
 */
package app.file.transfer

import com.google.gson.reflect.TypeToken
import ru.teltarel.mbdg.android.client_sdk.dto.file.DownloadFileResultDto

internal class DownloadFileResultType : TypeToken<DownloadFileResultDto>()
