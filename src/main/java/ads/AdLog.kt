/*
 * Three internal wrappers, one for each log level. Each passes its arguments unchanged and in
 * order to the imported function of that level, which is aliased with a To suffix so the local
 * names can stay the same.
 */
package ads

import com.obdafen.pionline.common.utils.logging.logDebug as logDebugTo
import com.obdafen.pionline.common.utils.logging.logError as logErrorTo
import com.obdafen.pionline.common.utils.logging.logWarning as logWarningTo

/*
 * RewardedAdManager names the log functions' arguments tag/functionName/message; these forward such
 * calls to the game's log functions (caller, method, message).
 */
internal fun logDebug(tag: Any, functionName: String, message: String) = logDebugTo(tag, functionName, message)

internal fun logError(tag: Any, functionName: String, message: String) = logErrorTo(tag, functionName, message)

internal fun logWarning(tag: Any, functionName: String, message: String) = logWarningTo(tag, functionName, message)
