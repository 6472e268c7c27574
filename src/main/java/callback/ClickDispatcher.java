package callback;

import android.view.View;

/**
 * The click listener of the bindings: hands each click to its handler with the id that the binding
 * gave this listener.
 */
public final class ClickDispatcher implements View.OnClickListener {
    private final ClickHandler handler;
    private final int sourceId;

    public ClickDispatcher(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler._internalCallbackOnClick(sourceId, view);
    }

    /** Bindings implement the click under one of these two names; each defaults to the other. */
    public interface ClickHandler {
        default void onClick(int sourceId, View view) {
            _internalCallbackOnClick(sourceId, view);
        }

        default void _internalCallbackOnClick(int sourceId, View view) {
            onClick(sourceId, view);
        }
    }
}
