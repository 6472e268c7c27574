package standin.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN FOR THE MAP RENDERER, the maps module of Google Play services that the Maps SDK loads at
 * run time (play-services-maps itself is the real library). Where that module is missing, as under
 * Robolectric, SupportMapFragment and MapView never hand over a GoogleMap and CameraUpdateFactory /
 * BitmapDescriptorFactory stay uninitialised. This stand-in plays the module's part behind the
 * SDK's public classes: {@link #newMap()} gives a real {@link GoogleMap} over a delegate that draws
 * nothing and keeps what it is given: markers, polygons and other shapes with their options and
 * later changes, the camera (moved by the factory's camera updates, followed by the camera-idle
 * listener as a real map does), the UI settings, the style and the listeners. {@link #tap} clicks a
 * marker as a rider would. The whole world is in view.
 */
public final class MapRendererStandIn {

    private static MapRendererStandIn last;
    private static boolean factoriesReady;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> state = new HashMap<>();
    private final List<Shape> shapes = new ArrayList<>();
    private final GoogleMap map;
    private final Object uiSettings = new Shape("uiSettings", null).proxyOf(
            com.google.android.gms.maps.internal.IUiSettingsDelegate.class);
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private int ids;

    private MapRendererStandIn() {
        map = new GoogleMap((IGoogleMapDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IGoogleMapDelegate.class}, (proxy, method, args) -> onMap(proxy, method, args)));
    }

    /** A new map, as the renderer hands it to getMapAsync; the factories are set up on the first call. */
    public static synchronized GoogleMap newMap() {
        if (!factoriesReady) {
            install(CameraUpdateFactory.class, (proxy, method, args) ->
                    ObjectWrapper.wrap(new Object[]{method.getName(), args == null ? new Object[0] : args}));
            install(BitmapDescriptorFactory.class, (proxy, method, args) ->
                    ObjectWrapper.wrap(args == null || args.length == 0 ? "defaultMarker" : args[0]));
            factoriesReady = true;
        }
        last = new MapRendererStandIn();
        return last.map;
    }

    /** The stand-in behind the map made last. */
    public static synchronized MapRendererStandIn last() {
        return last;
    }

    public GoogleMap map() {
        return map;
    }

    public CameraPosition camera() {
        return camera;
    }

    /** A value the app set on the map (by the setter's name without "set", e.g. "MapStyle", "OnMarkerClickListener"). */
    public Object get(String name) {
        return state.get(name);
    }

    public List<Shape> markers() {
        return live("addMarker");
    }

    public List<Shape> polygons() {
        return live("addPolygon");
    }

    /** Clicks the marker as a rider would: the map's marker-click listener gets it. */
    public boolean tap(Shape marker) {
        Object listener = state.get("OnMarkerClickListener");
        return listener != null && Boolean.TRUE.equals(call(listener, marker.proxy));
    }

    private List<Shape> live(String kind) {
        List<Shape> out = new ArrayList<>();
        for (Shape s : shapes) if (s.kind.equals(kind) && !s.removed) out.add(s);
        return out;
    }

    private Object onMap(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        switch (name) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return "MapRendererStandIn";
            case "getCameraPosition":
                return camera;
            case "getMaxZoomLevel":
                return 21f;
            case "getMinZoomLevel":
                return 2f;
            case "getUiSettings":
                return uiSettings;
            case "getProjection":
                return new Shape("projection", null).proxyOf(method.getReturnType());
            case "setMapStyle":
                state.put("MapStyle", args[0]);
                return true;
            case "clear":
                for (Shape s : shapes) s.removed = true;
                return null;
            case "moveCamera":
            case "animateCamera":
            case "animateCameraWithCallback":
            case "animateCameraWithDurationAndCallback":
                camera = apply(camera, ObjectWrapper.unwrap((IObjectWrapper) args[0]));
                for (Object a : args) if (a instanceof IInterface) call(a); // the animation's onFinish
                Object idle = state.get("OnCameraIdleListener");
                if (idle != null) handler.post(() -> call(idle));
                return null;
            default:
                break;
        }
        if (name.startsWith("add") && args != null && args.length == 1) {
            Shape shape = new Shape(name, args[0]);
            shapes.add(shape);
            return shape.proxyOf(method.getReturnType());
        }
        if (name.startsWith("set") && args != null && args.length == 1) {
            state.put(name.substring(3), args[0]);
            return null;
        }
        return defaultValue(method.getReturnType(), state.get(name.startsWith("is") ? name.substring(2) : name.replaceFirst("^get", "")));
    }

    /** Applies a camera update made by the stand-in camera factory: {name, args}. */
    private static CameraPosition apply(CameraPosition c, Object update) {
        Object[] u = (Object[]) update;
        Object[] a = (Object[]) u[1];
        switch ((String) u[0]) {
            case "newCameraPosition":
                return (CameraPosition) a[0];
            case "newLatLng":
                return new CameraPosition((LatLng) a[0], c.zoom, c.tilt, c.bearing);
            case "newLatLngZoom":
                return new CameraPosition((LatLng) a[0], (Float) a[1], c.tilt, c.bearing);
            case "newLatLngBounds":
            case "newLatLngBoundsWithSize":
                return new CameraPosition(((LatLngBounds) a[0]).getCenter(), c.zoom, c.tilt, c.bearing);
            case "zoomTo":
                return new CameraPosition(c.target, (Float) a[0], c.tilt, c.bearing);
            case "zoomBy":
            case "zoomByWithFocus":
                return new CameraPosition(c.target, c.zoom + (Float) a[0], c.tilt, c.bearing);
            case "zoomIn":
                return new CameraPosition(c.target, c.zoom + 1, c.tilt, c.bearing);
            case "zoomOut":
                return new CameraPosition(c.target, c.zoom - 1, c.tilt, c.bearing);
            default:
                return c;
        }
    }

    /** A marker, polygon or other shape (or the UI settings, the projection): its options and what was set on it later. */
    public final class Shape {
        final String kind;
        final Map<String, Object> values = new HashMap<>();
        Object proxy;
        boolean removed;

        Shape(String kind, Object options) {
            this.kind = kind;
            if (options == null) return;
            for (Method m : options.getClass().getMethods()) {
                if (m.getParameterCount() != 0 || m.getDeclaringClass() == Object.class) continue;
                String n = m.getName();
                if (!(n.startsWith("get") || n.startsWith("is"))) continue;
                try {
                    values.put(n.startsWith("is") ? n.substring(2) : n.substring(3), m.invoke(options));
                } catch (ReflectiveOperationException ignored) {
                    // an options getter that can't be read leaves its value unset
                }
            }
        }

        /** A value of the shape, by the getter's name without "get"/"is": "Position", "Title", "Points"... */
        public Object get(String name) {
            return values.get(name);
        }

        public boolean isRemoved() {
            return removed;
        }

        Object proxyOf(Class<?> type) {
            proxy = Proxy.newProxyInstance(MapRendererStandIn.class.getClassLoader(), new Class<?>[]{type},
                    (p, method, args) -> onShape(p, method, args));
            return proxy;
        }

        private Object onShape(Object p, Method method, Object[] args) {
            String name = method.getName();
            Class<?> ret = method.getReturnType();
            int n = args == null ? 0 : args.length;
            if (name.equals("remove")) {
                removed = true;
                return null;
            }
            if (name.equals("getId")) return kind + "-" + System.identityHashCode(p);
            if (name.equals("getVisibleRegion")) {
                LatLngBounds world = new LatLngBounds(new LatLng(-85, -180), new LatLng(85, 180));
                return new VisibleRegion(world.southwest, new LatLng(-85, 180), new LatLng(85, -180), world.northeast, world);
            }
            if (name.equals("toScreenLocation")) return ObjectWrapper.wrap(new Point(0, 0));
            if (name.equals("fromScreenLocation")) return camera.target;
            if (name.equals("showInfoWindow") || name.equals("hideInfoWindow")) {
                values.put("InfoWindowShown", name.startsWith("show"));
                return null;
            }
            // identity: equals(other) and hashCode(), under whatever names the interface gives them
            if ((ret == boolean.class && n == 1 && (args[0] == null || method.getParameterTypes()[0].isInstance(p)))
                    || name.equals("equals")) return p == args[0];
            if ((ret == int.class && n == 0 && !name.startsWith("get")) || name.equals("hashCode")) return System.identityHashCode(p);
            if (name.equals("toString")) return kind + values;
            if (name.startsWith("set") && n == 1) {
                values.put(name.substring(3), args[0]);
                return null;
            }
            if (n == 1 && ret == void.class) {
                values.put(name, args[0]);
                return null;
            }
            String key = name.startsWith("is") ? name.substring(2) : name.startsWith("get") ? name.substring(3) : name;
            return defaultValue(ret, values.get(key));
        }
    }

    private static Object defaultValue(Class<?> type, Object value) {
        if (value != null || !type.isPrimitive()) return value;
        if (type == boolean.class) return false;
        if (type == float.class) return 0f;
        if (type == int.class) return 0;
        if (type == double.class) return 0d;
        if (type == long.class) return 0L;
        return null;
    }

    /** Calls the one method of a listener the SDK handed the renderer (its own wrapper of the app's listener). */
    private static Object call(Object listener, Object... args) {
        List<Class<?>> types = new ArrayList<>();
        for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) types.add(i);
        }
        for (Class<?> type : types) {
            if (!IInterface.class.isAssignableFrom(type) || type == IInterface.class) continue;
            for (Method m : type.getMethods()) {
                if (m.getDeclaringClass() == IInterface.class || m.getParameterCount() != args.length) continue;
                if (args.length == 0 && m.getName().equals("onCancel")) continue;
                try {
                    return m.invoke(listener, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }

    /** Sets the renderer's factory on one of the SDK's factory classes (its one static setter). */
    private static void install(Class<?> factory, java.lang.reflect.InvocationHandler handler) {
        for (Method m : factory.getMethods()) {
            if (Modifier.isStatic(m.getModifiers()) && m.getReturnType() == void.class && m.getParameterCount() == 1
                    && IInterface.class.isAssignableFrom(m.getParameterTypes()[0])) {
                Class<?> type = m.getParameterTypes()[0];
                try {
                    m.invoke(null, Proxy.newProxyInstance(MapRendererStandIn.class.getClassLoader(), new Class<?>[]{type}, handler));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
