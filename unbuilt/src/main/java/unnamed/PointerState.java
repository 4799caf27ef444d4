/*
 * Captures a pointer list and the button state of an optional wrapped MotionEvent, then classifies
 * the event into a small type code kept in eventType. The action comes from the MotionEvent's
 * masked action when there is one.
 */
package unnamed;

import android.os.Build;
import android.view.MotionEvent;

import java.util.List;

public final class PointerState {
    public int eventType;
    public final List pointers;
    public final int buttons;

    public PointerState(List list, EventWrapper wrapper) {
        int action;
        this.pointers = list;
        if (Build.VERSION.SDK_INT >= 29) {
            MotionEvent event = wrapper != null ? (MotionEvent) ((EventWrapper) wrapper.event).event : null;
            if (event != null) {
                event.getClassification();
            }
        }
        // The MotionEvent sits two levels deep, in the event of the wrapper's event; a null
        // wrapper gives no event and buttons 0.
        MotionEvent buttonEvent = wrapper != null ? (MotionEvent) ((EventWrapper) wrapper.event).event : null;
        this.buttons = buttonEvent != null ? buttonEvent.getButtonState() : 0;
        MotionEvent metaEvent = wrapper != null ? (MotionEvent) ((EventWrapper) wrapper.event).event : null;
        if (metaEvent != null) {
            metaEvent.getMetaState();
        }
        MotionEvent actionEvent = wrapper != null ? (MotionEvent) ((EventWrapper) wrapper.event).event : null;
        if (actionEvent != null) {
            action = actionEvent.getActionMasked();
        } else {
            // Without an event, infer the action from the pointers.
            List pointerList = this.pointers;
            int size = pointerList.size();
            // Starting from 2, the first pointer that satisfies Pairs.isFirst or Pairs.isLast
            // decides: isFirst gives 1, isLast gives 0, and isFirst wins when one pointer
            // satisfies both.
            action = 2;
            int i = 0;
            while (true) {
                if (i >= size) {
                    break;
                }
                TimingConfig pointer = (TimingConfig) pointerList.get(i);
                if (Pairs.isFirst(pointer)) {
                    action = 1;
                    break;
                } else if (Pairs.isLast(pointer)) {
                    action = 0;
                    break;
                } else {
                    i++;
                }
            }
        }
        int type;
        // Masked MotionEvent actions map as: move and hover move to 3, down and pointer down to 1,
        // up and pointer up to 2, scroll to 6, hover enter to 4, hover exit to 5, anything else to
        // 0.
        switch (action) {
            case 2:
            case 7:
                type = 3;
                break;
            case 0:
            case 5:
                type = 1;
                break;
            case 1:
            case 6:
                type = 2;
                break;
            case 8:
                type = 6;
                break;
            case 9:
                type = 4;
                break;
            case 10:
                type = 5;
                break;
            default:
                type = 0;
                break;
        }
        this.eventType = type;
    }
}
