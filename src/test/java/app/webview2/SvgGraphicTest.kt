/*
 * Parses SVG text with SvgGraphicFactory and checks the VectorGraphic it returns. Width, height
 * and viewBox are read from the root element and can be replaced through setters. CSS options can
 * be applied, and toImage produces an image of the requested size that draws onto a canvas. A
 * document with no viewBox attribute gives a null viewBox.
 */
package app.webview2

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import source.ImageSource
import vector.VectorGraphic

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SvgGraphicTest {
    private fun parse(svg: String) = SvgGraphicFactory.create(Buffer().writeUtf8(svg))

    /**
     * Putting the four edges in a list lets one assertEquals compare all of them in left, top,
     * right, bottom order.
     */
    private fun VectorGraphic.Bounds.edges() = listOf(left, top, right, bottom)

    @Test
    fun sizeAndViewBoxAreReadAndSet() {
        val graphic = parse(
            """<svg xmlns="http://www.w3.org/2000/svg" width="100" height="50" viewBox="0 0 200 100">""" +
                """<rect width="20" height="10"/></svg>"""
        )
        assertEquals(100f, graphic.width)
        assertEquals(50f, graphic.height)
        assertEquals(listOf(0f, 0f, 200f, 100f), graphic.viewBox.edges())

        // The arguments are edges, not origin and size: left 10, top 20, right 110, bottom 70, as
        // the edges() check below confirms.
        graphic.setViewBox(VectorGraphic.Bounds(10f, 20f, 110f, 70f))
        graphic.setWidth("300")
        graphic.setHeight("150")
        assertEquals(listOf(10f, 20f, 110f, 70f), graphic.viewBox.edges())
        assertEquals(300f, graphic.width)
        assertEquals(150f, graphic.height)

        graphic.applyOptions(ImageSource("rect { fill: red }"))
        assertNotNull((graphic as SvgGraphic).options)
        // 30 by 15 keeps the 2:1 aspect ratio of the 300 by 150 size set above.
        val image = graphic.toImage(30, 15)
        assertEquals(30, image.width)
        // Drawing into a bitmap of the same size checks that the image, with the options applied,
        // renders without throwing.
        image.draw(Canvas(Bitmap.createBitmap(30, 15, Bitmap.Config.ARGB_8888)))

        assertNull(parse("""<svg xmlns="http://www.w3.org/2000/svg" width="4" height="4"/>""").viewBox)
    }
}
