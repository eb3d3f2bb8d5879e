package window;

import java.util.List;

// The display features of a window layout; equal by value.
public final class LayoutInfo {
    public final List<?> displayFeatures;

    public LayoutInfo(List<?> displayFeatures) {
        this.displayFeatures = displayFeatures;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LayoutInfo && displayFeatures.equals(((LayoutInfo) o).displayFeatures);
    }

    @Override
    public int hashCode() {
        return displayFeatures.hashCode();
    }
}
