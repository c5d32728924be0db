// Stand-in for the lighten image loader (not served): a Fresco SimpleDraweeView that shows lighten requests.
package com.bytedance.lighten.loader;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.bytedance.lighten.core.LightenImageRequest;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class SmartImageView extends SimpleDraweeView {
    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void a(LightenImageRequest request) {
        if (request == null) {
            return;
        }
        if (request.placeholder != null) {
            getHierarchy().setPlaceholderImage(request.placeholder);
        } else if (request.placeholderRes > 0) {
            getHierarchy().setPlaceholderImage(request.placeholderRes);
        }
        if (request.scaleType != null) {
            getHierarchy().setActualImageScaleType(request.scaleType.toFresco());
        }
        ImageRequest[] requests = new ImageRequest[request.uris.size()];
        for (int i = 0; i < requests.length; i++) {
            Uri uri = request.uris.get(i);
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
            if (request.width > 0 && request.height > 0) {
                builder.setResizeOptions(new ResizeOptions(request.width, request.height));
            }
            requests[i] = builder.build();
        }
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder().setOldController(getController());
        if (requests.length > 0) {
            controller.setFirstAvailableImageRequests(requests);
        }
        setController(controller.build());
    }

    public void display(LightenImageRequest request) {
        a(request);
    }

    public void setImageRequest(LightenImageRequest request) {
        a(request);
    }
}
