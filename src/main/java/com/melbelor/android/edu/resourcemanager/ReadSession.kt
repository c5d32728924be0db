/*
 * Class id plus resolved package URL that ResourceManagerFacade stores for each Context.
 */
package com.melbelor.android.edu.resourcemanager

internal data class ReadSession(val classId: String, val compressUrl:String)
