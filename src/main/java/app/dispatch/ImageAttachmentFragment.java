/*
 * Shows one image attachment, sized to fit the display minus a margin. The image location comes
 * from the arguments under "img_url" and is saved under the same key so it survives recreation.
 * Once the view exists, a valid URL goes to an IO task built with this fragment, and any other
 * string is decoded by BitmapWorkerTask into the ScaleImageView within the computed bounds.
 */
package app.dispatch;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.instabug.library.util.threading.PoolProvider;

import com.instabug.apm.e_2;
import com.instabug.chat.R;
import com.instabug.library.util.BitmapWorkerTask;
import com.instabug.library.view.ScaleImageView;

@SuppressLint({"ERADICATE_FIELD_NOT_INITIALIZED", "ERADICATE_FIELD_NOT_NULLABLE"})
public class ImageAttachmentFragment extends Fragment {
    public ProgressBar progressBar;
    public ScaleImageView imageView;
    public String imageUrl;
    public float maxWidth;
    public float maxHeight;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            imageUrl = bundle.getString("img_url");
        } else if (savedInstanceState != null) {
            imageUrl = savedInstanceState.getString("img_url");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                                 Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.instabug_fragment_image_attachment_viewer,
                container, false);

        progressBar = view.findViewById(R.id.instabug_attachment_progress_bar);
        imageView = view.findViewById(R.id.instabug_img_attachment);

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After the view is torn down, code that runs later sees null here instead of detached
        // views.
        imageView = null;
        progressBar = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("img_url", imageUrl);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an activity there are no display metrics, so no load starts.
        if (getActivity() == null) return;

        final DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        int densityDpi = getActivity().getResources().getDisplayMetrics().densityDpi;
        // 24dp converted to pixels
        int margins = (int) (densityDpi / 160.0f * 24.0f);

        // The margin is subtracted once from each dimension, not once per side.
        maxWidth = dm.widthPixels - margins;
        maxHeight = dm.heightPixels - margins;
        // A valid URL is handed to an IO task; anything else goes straight to BitmapWorkerTask with the current
        // view and bounds.
        if (URLUtil.isValidUrl(imageUrl)) {
            PoolProvider.postIOTask(new e_2(2, this));
            return;
        }
        new BitmapWorkerTask(imageView, maxWidth, maxHeight).execute(imageUrl);
    }
}
