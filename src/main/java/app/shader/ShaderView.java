/*
 * A plain View with only the context constructor; MeshView keeps one through setShaderView.
 */
package app.shader;

import android.content.Context;
import android.view.View;

/**
 * A view a MeshView may be given to draw effects on.
 */
public class ShaderView extends View {
    public ShaderView(Context context) {
        super(context);
    }
}
