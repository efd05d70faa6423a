/*
 * Animates text documents by stepping between keyframes rather than blending them. With no value
 * callback, it returns the start document until progress is exactly 1, and then the end document.
 * With a callback, the callback chooses the value.
 */
package com.airbnb.lottie.animation.keyframe;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

public final class TextKeyframeAnimation extends KeyframeAnimation {
    @Override
    public final Object getValue(Keyframe keyframe, float keyframeProgress) {
        LottieValueCallback<DocumentData> lottieValueCallback = this.valueCallback;
        Object startValue = keyframe.startValue;
        if (lottieValueCallback != null) {
            float startFrame = keyframe.startFrame;
            Float endFrame = keyframe.endFrame;
            // A keyframe with no end frame is treated as lasting to Float.MAX_VALUE.
            float endFrameValue = endFrame == null ? Float.MAX_VALUE : endFrame.floatValue();
            DocumentData documentData = (DocumentData) startValue;
            Object endValue = keyframe.endValue;
            // A missing end value is replaced by the start document before the callback gets it.
            return lottieValueCallback.getValueInternal(startFrame, endFrameValue, documentData, endValue == null ? documentData : (DocumentData) endValue, keyframeProgress, getInterpolatedCurrentKeyframeProgress(), this.progress);
        }
        // For example, progress 0.99 still gives the start document; only 1.0 with a non-null end
        // value switches to the end document.
        return (keyframeProgress != 1.0f || keyframe.endValue == null) ? startValue : keyframe.endValue;
    }

    public TextKeyframeAnimation(List list) {
        super(list);
    }
}
