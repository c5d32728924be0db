/*
 * Holds one audio entry built either from a vid with a publish status or from a local file URL.
 * The fields are private and read through plain accessors.
 */
package com.bytedance.minddance.android.er.course.interaction.model

class AudioItem() {

    private var local = true
    private var duration: Int = 0
    private var vid: String? = null
    private var fileUrl: String? = null

    private var publishStatus: Int = 0

    constructor(
        duration: Int,
        vid: String?,
        publishStatus: Int,
        local: Boolean,
    ) : this() {
        this.duration = duration
        this.vid = vid
        this.publishStatus = publishStatus
        this.local = local
    }

    constructor(
        local: Boolean,
        duration: Int,
        fileUrl: String?
    ) : this() {
        this.local = local
        this.duration = duration
        this.fileUrl = fileUrl
    }

    fun isLocal(): Boolean = local

    fun duration(): Int = duration

    fun vid(): String? = vid

    fun fileUrl(): String? = fileUrl

    /**
     * Only statuses 10, 15 and 20 count. The file-URL constructor leaves publishStatus at 0, so
     * such items are never published.
     */
    fun isPublished(): Boolean =
        publishStatus == 10 ||
                publishStatus == 15 ||
                publishStatus == 20
}
