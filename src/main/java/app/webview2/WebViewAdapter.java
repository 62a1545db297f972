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
 * Adapts a VectorDocument to VectorGraphic; settings stays null until applyOptions finds a style.
 */
public final class WebViewAdapter implements VectorGraphic {
	public final SVG webView;
	public RenderOptions settings;

	public WebViewAdapter(SVG webView) {
		this.webView = webView;
	}

	@Override
	public float getWidth() {
		return webView.getDocumentWidth();
	}

	@Override
	public float getHeight() {
		return webView.getDocumentHeight();
	}

	@Override
	public VectorGraphic.Bounds getViewBox() {
		// A document without a view box maps to null rather than empty bounds.
		var rect = webView.getDocumentViewBox();
		return rect == null ? null : new VectorGraphic.Bounds(rect.left, rect.top, rect.right, rect.bottom);
	}

	@Override
	public void setWidth(String value) throws SVGParseException {
		webView.setDocumentWidth(value);
	}

	@Override
	public void setViewBox(VectorGraphic.Bounds bounds) {
		if (bounds == null) {
			throw new UnsupportedOperationException();
		}
		webView.setDocumentViewBox(bounds.getLeft(),bounds.getTop(), BoundsUtils.width(bounds), BoundsUtils.height(bounds));
	}

	@Override
	public void applyOptions(ImageSource source) {
		// With no style text, previously applied settings are kept unchanged.
		String text = StyleResolver.styleOf(source);
		if (text != null) {
			RenderOptions settings = new RenderOptions();
			settings.css(text);
			this.settings = settings;
		}
	}

	@Override
	public void setHeight(String value) throws SVGParseException {
		webView.setDocumentHeight(value);
	}

	@Override
	public RenderedImage toImage(int width, int height) {
		// Renders with whatever settings are current, possibly null.
		return new VectorImage(webView, settings, width, height);
	}

}
