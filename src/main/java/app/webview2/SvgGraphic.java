/*
 * Wraps a parsed SVG document so the image pipeline can read and change its size and view box and
 * render it to an image. Sizes and the view box go straight to the document. Style text from the
 * image source becomes render options, which toImage passes along with the document.
 */
package app.webview2;

import com.caverock.androidsvg.RenderOptions;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import image.RenderedImage;

import source.ImageSource;

import vector.BoundsUtils;
import vector.StyleResolver;
import vector.VectorGraphic;
import vector.VectorImage;

/**
 * Adapts an AndroidSVG document to VectorGraphic; options stay null until applyOptions finds a style.
 */
public final class SvgGraphic implements VectorGraphic {
	public final SVG document;
	public RenderOptions options;

	public SvgGraphic(SVG document) {
		this.document = document;
	}

	@Override
	public float getWidth() {
		return document.getDocumentWidth();
	}

	@Override
	public float getHeight() {
		return document.getDocumentHeight();
	}

	@Override
	public VectorGraphic.Bounds getViewBox() {
		var rect = document.getDocumentViewBox();
		// A document without a viewBox yields null rather than an empty box; otherwise the
		// rectangle's edges map to left, top, right and bottom.
		return rect == null ? null : new VectorGraphic.Bounds(rect.left, rect.top, rect.right, rect.bottom);
	}

	@Override
	public void setWidth(String value) throws SVGParseException {
		document.setDocumentWidth(value);
	}

	@Override
	public void setViewBox(VectorGraphic.Bounds bounds) {
		if (bounds == null) {
			// A view box cannot be cleared, so null is refused.
			throw new UnsupportedOperationException();
		}
		// The library wants an origin plus a width and height, so those extents are derived from
		// the bounds.
		document.setDocumentViewBox(bounds.getLeft(),bounds.getTop(), BoundsUtils.width(bounds), BoundsUtils.height(bounds));
	}

	@Override
	public void applyOptions(ImageSource source) {
		// With no style text, previously applied options are kept unchanged.
		String text = StyleResolver.styleOf(source);
		if (text != null) {
			RenderOptions options = new RenderOptions();
			options.css(text);
			this.options = options;
		}
	}

	@Override
	public void setHeight(String value) throws SVGParseException {
		document.setDocumentHeight(value);
	}

	@Override
	public RenderedImage toImage(int width, int height) {
		// Renders with whatever options are current, possibly null.
		return new VectorImage(document, options, width, height);
	}

}
