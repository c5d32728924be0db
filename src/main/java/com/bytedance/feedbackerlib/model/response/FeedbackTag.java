/*
 * Gson model for one tag in the server's tag list, where sub_tags nests the same shape
 * recursively; absent keys leave 0 or null.
 */
package com.bytedance.feedbackerlib.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedbackTag {
    @SerializedName("tag_id")
    public long tagId;
    @SerializedName("tag_name")
    public String tagName;
    @SerializedName("tag_type")
    public int tagType;

    @SerializedName("sub_tags")
    public List<FeedbackTag> subTags;
}
