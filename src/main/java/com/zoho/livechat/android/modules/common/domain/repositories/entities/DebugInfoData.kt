/*
 * Describes the debug events the SDK can report, as a closed set of subclasses that each set at
 * most one of the shared message, stack trace or info map.
 */
package com.zoho.livechat.android.modules.common.domain.repositories.entities

sealed class DebugInfoData(
    open val message: String? = null,
    open val stackTrace: String? = null,
    open val info: Map<String, Any?>? = null,
) {
    class BotTriggerWaitingTimedOut(override val info: Map<String, Any?>?) : DebugInfoData()

    class BotTriggerReceivedAfterTimedOut(override val info: Map<String, Any?>?) : DebugInfoData()

    /**
     * Carries no data, so all three properties stay null.
     */
    class LauncherException : DebugInfoData()

    class NullApplicationContext(override val stackTrace: String? = null) : DebugInfoData()

    /**
     * The overridden getter returns the constructor argument, while the "null_screen_name" passed
     * up stays only in the base property's backing field.
     */
    class NullScreenName(override val message: String?) : DebugInfoData("null_screen_name")

    class EncryptedSharedPreferencesCreationFailed(override val stackTrace: String? = null) : DebugInfoData()

    class EncryptedSharedPreferencesMasterKeyCreationFailed(override val stackTrace: String? = null) : DebugInfoData()

    class NullApplicationContextFromAttachInfoData(override val stackTrace: String? = null) : DebugInfoData()

    class DeviceConfigException(override val stackTrace: String? = null) : DebugInfoData()
}
