package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress

/**
 * Treats two progress lists as equal when they have the same size and every
 * old entry has a matching message id and progress in the new list.
 */
internal val messageProgressComparator:
    (old: List<MessageProgress>, new: List<MessageProgress>) -> Boolean =
    { old, new ->
        old.size == new.size &&
            old.all { oldItem ->
                new.any {
                    // Matching is order-independent, but duplicates are not counted, so old
                    // [a,a,b] and new [a,b,b] compare equal because sizes match and every old
                    // entry finds some match.
                    it.messageId == oldItem.messageId &&
                        it.progress == oldItem.progress
                }
            }
    }
