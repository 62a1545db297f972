package app.webview2;

import document.VectorDocument;

import stream.ByteSource;

import vector.VectorGraphic;

public abstract class WebViewAdapterFactory {
    /**
     * Parses the whole stream eagerly; any load failure surfaces here.
     */
    public static final VectorGraphic create(ByteSource view) {
        return new WebViewAdapter(VectorDocument.load(view.inputStream()));
    }
}
