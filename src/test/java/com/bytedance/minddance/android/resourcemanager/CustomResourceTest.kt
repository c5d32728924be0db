/*
 * Checks that preloading a custom resource fetches its zip from a local MockWebServer and hands
 * back the unpacked directory through a callback. The test installs app services, queues one zip
 * response, starts the server and writes its address into BackendAddress.PROPERTY before
 * ResourceManagerInitTask runs and preloadResource is called. The callback fills a captured
 * variable, which the test polls until it is set. It then checks the single recorded request path
 * and the text of the unpacked entry.
 */
package com.bytedance.minddance.android.resourcemanager

import com.bytedance.frameworks.baselib.network.http.ok3.impl.BackendAddress
import com.bytedance.minddance.android.course.CourseTestSetup
import com.bytedance.minddance.android.er.platform.api.resource.ResourceCallback
import com.bytedance.minddance.android.er.platform.impl.ErCustomResourceManagerImpl
import com.bytedance.minddance.android.init.tasks.ResourceManagerInitTask
import com.bytedance.minddance.android.start.AppServices
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** A class's resource package (zip) is fetched from the CDN and unpacked into the class's cache. */
@RunWith(RobolectricTestRunner::class)
class CustomResourceTest {
    private val cdn = MockWebServer()

    @After
    fun tearDown() {
        // The property is JVM-wide, so it is cleared here to keep this server's address out of
        // later tests.
        cdn.shutdown()
        System.clearProperty(BackendAddress.PROPERTY)
    }

    private fun zip(name: String, text: String): ByteArray {
        val bytes = ByteArrayOutputStream()
        // use closes the ZipOutputStream, which writes the central directory; reading the bytes
        // before that would give an incomplete archive.
        ZipOutputStream(bytes).use { it.putNextEntry(ZipEntry(name)); it.write(text.toByteArray()); it.closeEntry() }
        return bytes.toByteArray()
    }

    @Test
    fun aResourcePackageIsDownloadedAndUnzipped() {
        AppServices.install()
        cdn.enqueue(MockResponse().setBody(Buffer().write(zip("lego.json", "{\"points\":[]}"))))
        cdn.start()
        System.setProperty(BackendAddress.PROPERTY, cdn.url("/").toString().trimEnd('/'))
        ResourceManagerInitTask().run()

        var unpacked: File? = null
        ErCustomResourceManagerImpl.preloadResource("7001", "pack-7001", true, object : ResourceCallback {
            override fun preload(file: File?, cacheDir: String, resourceUrl: String, exist: Boolean) { unpacked = file }
            override fun clear(cacheDir: String, resourceUrl: String) {}
            override fun store(cacheDir: String, resourceUrl: String, resType: Int) {}
        })
        val dir = CourseTestSetup.waitFor("package unpacked") { unpacked }
        assertEquals("/obj/pack-7001", cdn.takeRequest().path)
        assertEquals("{\"points\":[]}", File(dir, "lego.json").readText())
    }
}
