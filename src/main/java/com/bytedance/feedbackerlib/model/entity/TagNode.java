/*
 * Immutable tree of feedback tags that mirrors a parsed FeedbackTag response, with links down to
 * children and back to the parent. build creates the node first with an empty list, then
 * recursively builds each subtag with that node as its parent and appends it. This makes every
 * child's parent the node that holds it. Null subTags gives an empty children list.
 */
package com.bytedance.feedbackerlib.model.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.feedbackerlib.model.response.FeedbackTag;

import java.util.ArrayList;
import java.util.List;

public class TagNode {
    public final long id;
    public final String name;
    public final int type;
    public final TagNode parent;
    public final List<TagNode> children;

    public static TagNode build(@Nullable TagNode parent, @NonNull FeedbackTag tag) {
        // The list exists before the node so the node can be handed to its children as parent
        // while the list is still being filled.
        List<TagNode> list = new ArrayList<>();
        TagNode tagNode = new TagNode(
                tag.tagId,
                tag.tagName,
                tag.tagType,
                parent,
                list
        );

        if (tag.subTags != null) {
            for (FeedbackTag tag1 : tag.subTags) {
                list.add(build(tagNode, tag1));
            }
        }

        return tagNode;
    }

    public TagNode(long id, String name, int type, TagNode parent, List<TagNode> children) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.parent = parent;
        this.children = children;
    }
}
