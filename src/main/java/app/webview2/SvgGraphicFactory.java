/*
 * Parses an SVG from a buffered source into an SvgGraphic; malformed input surfaces as
 * SVGParseException.
 */
package app.webview2;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import okio.BufferedSource;

import vector.VectorGraphic;

public abstract class SvgGraphicFactory {
    public static final VectorGraphic create(BufferedSource source) throws SVGParseException {
        return new SvgGraphic(SVG.getFromInputStream(source.inputStream()));
    }
}
