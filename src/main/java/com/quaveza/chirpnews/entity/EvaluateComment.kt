/*
 * Models comment data that Gson reads from JSON and arranges as a tree for the adapter library's
 * expandable node lists. Each EvaluateComment serves its nested list as its child nodes and starts
 * expanded, while EvaluateCommentCount carries two totals.
 */
package com.quaveza.chirpnews.entity

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Each annotated property takes its value from the JSON key named in its annotation, and list
 * holds nested comments of the same type.
 */
data class EvaluateComment(
    @SerializedName("audit_status") val auditStatus: Int,
    @SerializedName("avatar") val avatar: String,
    @SerializedName("biz_id") val bizId: String,
    @SerializedName("biz_type") val bizType: Int,
    @SerializedName("comment_id") val commentId: Long,
    @SerializedName("comment_type") val commentType: Int,
    @SerializedName("content") val content: String,
    @SerializedName("create_time") val createTime: Date?,
    @SerializedName("create_time_str") val createTimeStr: String,
    @SerializedName("cursor") val cursor: String,
    @SerializedName("has_more") val hasMore: Boolean,
    @SerializedName("like_count") var likeCount: Long,
    @SerializedName("like_status") var likeStatus: Int,
    @SerializedName("list") val list: List<EvaluateComment>?,
    @SerializedName("member_id") val memberId: Long,
    @SerializedName("metadata") val metadata: String,
    @SerializedName("nickname") val nickname: String,
    @SerializedName("parent_id") val parentId: Long,
    @SerializedName("reply") val reply: EvaluateComment?,
    @SerializedName("tags") val tags: Any?,
    @SerializedName("total_count") val totalCount: Long,
    @SerializedName("user_id") val userId: Long,
    var parent: EvaluateComment?
) : BaseExpandNode() {
    /**
     * Builds a new list on every read, so edits to the result leave list untouched, and a null
     * list gives an empty result. Each read also sets the node to expanded.
     */
    override val childNode: MutableList<BaseNode>?
        get() {
            val nodes = mutableListOf<BaseNode>()
            isExpanded = true
            if (list != null) nodes.addAll(list)
            return nodes
        }

    init {
        // Starts the node expanded so its children show without a tap.
        isExpanded = true
    }
}

data class EvaluateCommentCount(
    @SerializedName("comment_count") val commentCount: Long,
    @SerializedName("member_count") val memberCount: Long
)
