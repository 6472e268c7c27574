package app.base;

import androidx.lifecycle.ViewModel;

/**
 * A presenter kept as a ViewModel, talking to the screen it is attached to as its view.
 */
public class BasePresenter<V> extends ViewModel {
    protected V view;

    public V getView() {
        return view;
    }

    public void attachView(V view) {
        this.view = view;
    }

    // The other names the screens attach themselves by.
    public void setListener(V view) { attachView(view); }
    public void setNavigator(V view) { attachView(view); }
}
