package com.zoho.livechat.android.modules.common.data.repositories

/**
 * Stand-in for the chat SDK's CommonRepository (the SDK is not served by any registry); these
 * pieces only hand it to LogDebugInfoUseCase.
 */
class CommonRepository
