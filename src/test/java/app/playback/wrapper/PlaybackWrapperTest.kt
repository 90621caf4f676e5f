/*
 * Gathers tests for several PlaybackWrapper constructors, each wrapping a different object: a
 * transport stream extractor, a field-list owner, an image loader cache and a wake lock manager.
 * Each test checks only the behaviour that its constructor's object gives.
 */
package app.playback.wrapper

import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import extractor.SectionReader
import extractor.TransportStreamExtractor
import image.BaseImageLoader
import mediautil.ByteParser
import metadata.MediaInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager
import ts.PmtReader

@RunWith(RobolectricTestRunner::class)
class PlaybackWrapperTest {
  @Test
  fun programAssociationRegistersOnePmtReaderPerProgramAndSkipsProgramZero() {
    val extractor = TransportStreamExtractor()
    extractor.payloadReaders.put(0, "pat reader")
    val section = byteArrayOf(0, 0xB0.toByte(), 0x11, 0, 1, 0xC1.toByte(), 0, 0,
      0, 0, 0xE0.toByte(), 0x10, // program 0: network PID, skipped
      0, 1, 0xE1.toByte(), 0x00, // program 1 -> PID 0x100
      0, 2, 0xE1.toByte(), 0x01, // program 2 -> PID 0x101
      0, 3, 0xE1.toByte(), 0x00) // program 3 on a PID that already has a reader
    // Parsing the section registers a section reader for each new PID and skips program 0 and the
    // PID that already has a reader. It counts the PMTs still to be read.
    PlaybackWrapper(extractor).unsubscribeToVendorParametersCallback(ByteParser(section))
    // A size of 2 means the entry at 0 is gone and only the two new PIDs remain.
    assertEquals(2, extractor.payloadReaders.size())
    assertEquals(0x101, ((extractor.payloadReaders.get(0x101) as SectionReader).payloadReader as PmtReader).pid)
    assertTrue(extractor.payloadReaders.get(0x100) is SectionReader)
    assertEquals(2, extractor.remainingPmts)
  }

  @Test
  fun fieldListToStringNamesTheOwnerAndItsValues() {
    val wrapper = PlaybackWrapper("owner" as Any?)
    // addValue takes the value first and the name second. toString prints the owner's simple class
    // name and the pairs in insertion order.
    wrapper.addValue(1, "a")
    wrapper.addValue("x", "b")
    assertEquals("String{a=1, b=x}", wrapper.toString())
  }

  @Test
  fun imageLoaderCacheAnswersTheSameResultForTheSameUriOrBytes() {
    var loads = 0
    val loader = object : BaseImageLoader {
      override fun loadImageFromMetadata(metadata: MediaInfo): ListenableFuture<Bitmap>? = null
      override fun loadImage(uri: Uri?): ListenableFuture<Bitmap> { loads++; return SettableFuture.create() }
      override fun decodeImage(data: ByteArray?): ListenableFuture<Bitmap> { loads++; return SettableFuture.create() }
    }
    val cache = PlaybackWrapper(7, loader)
    val uri = Uri.parse("https://example.com/a.png")
    val first = cache.loadImage(uri)
    // A second Uri parsed from the same text hits the same cache entry, and so does metadata
    // carrying that Uri. Equal byte arrays share one entry too, so the loader runs only twice.
    assertSame(first, cache.loadImage(Uri.parse("https://example.com/a.png")))
    assertSame(first, cache.loadImageFromMetadata(MediaInfo(null, uri)))
    val decoded = cache.decodeImage(byteArrayOf(1, 2))
    assertSame(decoded, cache.decodeImage(byteArrayOf(1, 2)))
    assertEquals(2, loads)
  }

  @Test
  fun updateWakeLockNeedsThePermission() {
    val context = RuntimeEnvironment.getApplication()
    val manager = PlaybackWrapper(9, context)
    // Without the WAKE_LOCK permission no lock is made and secondary stays null.
    PlaybackWrapper.updateWakeLock(manager, true, true)
    assertNull(manager.secondary)
    shadowOf(context).grantPermissions(Manifest.permission.WAKE_LOCK)
    PlaybackWrapper.updateWakeLock(manager, true, true)
    assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)
  }
}
