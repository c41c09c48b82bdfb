/*
 * Gson upload response: a result block plus the file data, both nullable.
 */
package app.file.transfer

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class UploadFileResultDto(
    @SerializedName("result")
	var result: ResultDto?,
	
	@SerializedName("data")
	var data: UploadFileDto?
)
