package app.webview2;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import okio.BufferedSource;

import vector.VectorGraphic;

public abstract class WebViewAdapterFactory {
    /**
     * Parses the whole stream eagerly; any load failure surfaces here.
     */
    public static final VectorGraphic create(BufferedSource view) throws SVGParseException {
        return new WebViewAdapter(SVG.getFromInputStream(view.inputStream()));
    }
}
