package com.bytedance.minddance.android.er.course.interaction.util

import java.io.File

/** Offline lookup of one H5 page: the page's hash and, when a package holds it, the local file. */
data class CheckResult(val htmlHash: String?, val file: File?)
