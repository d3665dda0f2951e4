/*
 * Shows the device's images in a four-column grid and passes taps on them to a listener supplied
 * by the caller. newInstance stores the multi-select flag in the arguments, and onCreate reads it
 * back along with the host activity. onViewCreated then runs initView, which builds the adapter,
 * queries MediaStore for images newest first and fills the adapter's list. The view bindings made
 * in onCreateView are released in onDestroyView.
 */
package dratalix.com.vitu.fragment.gallery;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import dratalix.com.vitu.R;
import dratalix.com.vitu.activity.MainActivity;
import dratalix.com.vitu.adapter.GalleryAdapter;
import dratalix.com.vitu.inf.MyOnClickItem;
import dratalix.com.vitu.model.ImageUpload;
import dratalix.com.vitu.util.Constants;
import dratalix.com.vitu.util.SpacesItemDecoration;
import dratalix.com.vitu.util.Utils;

import java.io.File;
import java.util.ArrayList;

public class GalleryFragment extends Fragment {
    private MainActivity mainActivity;
    private boolean isMultiImage;
    /**
     * Created in initView, so it stays null until onViewCreated has run, and outside callers must
     * not touch it before then.
     */
    public GalleryAdapter imgAdapter;
    private MyOnClickItem myOnClickItem;
    @BindView(R.id.rv_list_photo)
    RecyclerView rvListPhoto;
    Unbinder unbinder;

    /**
     * The adapter callback reads this listener only when an item is tapped and calls it with no
     * null check, so it must be set before the first tap.
     */
    public void setMyOnClickItem(MyOnClickItem myOnClickItem) {
        this.myOnClickItem = myOnClickItem;
    }

    public static GalleryFragment newInstance(boolean isMultiImage) {
        GalleryFragment f = new GalleryFragment();
        Bundle args = new Bundle();
        // Same key that onCreate reads. Without arguments, onCreate keeps single-image mode and
        // also leaves mainActivity unset.
        args.putBoolean("TYPE_SELECT_PHOTO", isMultiImage);
        f.setArguments(args);
        return f;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isMultiImage = getArguments().getBoolean("TYPE_SELECT_PHOTO", false);
            mainActivity = (MainActivity) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // Creates the app folder under external storage if it is missing. The result of mkdirs is
        // ignored, so loading the gallery continues either way.
        File appDir = new File(Environment.getExternalStorageDirectory() + File.separator
                + Constants.VITU);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // Rows are appended to this list after the adapter is built, and notifyDataSetChanged is
        // called once at the end.
        ArrayList<ImageUpload> lsImgs = new ArrayList<>();
        imgAdapter = new GalleryAdapter(mainActivity, lsImgs, isMultiImage);
        imgAdapter.setOnItemClick((view, object, pos) ->
                myOnClickItem.onClickItem(view, object, pos)
        );
        rvListPhoto.setLayoutManager(new GridLayoutManager(mainActivity, 4));
        rvListPhoto.setAdapter(imgAdapter);
        // Item spacing of 1 dp is converted to pixels for this screen's density.
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(Utils.ConvertDpToPixel(mainActivity, 1), false, 2);
        rvListPhoto.addItemDecoration(spacesItemDecoration);

        String columns[] = new String[]{MediaStore.Images.Media.SIZE, MediaStore.Images.ImageColumns
                .DISPLAY_NAME,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media._ID};
        // Queries the whole image table with no filter, sorted by DATE_ADDED descending so the
        // newest image comes first. A null cursor leaves the list empty.
        Cursor imagecursor = mainActivity.getContentResolver().query(MediaStore.Images
                        .Media.EXTERNAL_CONTENT_URI, columns, null,
                null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // move position to first element
        if (imagecursor != null && imagecursor.moveToFirst()) {
            do {
                int idColumn =
                        imagecursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);

                String imageUri = String.valueOf(Uri.withAppendedPath(MediaStore
                        .Images.Media.EXTERNAL_CONTENT_URI, "" + imagecursor.getInt
                        (idColumn)));
                String fullPath = imagecursor.getString(imagecursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

                String imageNAME = imagecursor.getString(imagecursor
                        .getColumnIndexOrThrow(MediaStore.Images.ImageColumns
                                .DISPLAY_NAME));

                // Size in bytes. intValue below truncates it to 32 bits, so a file larger than
                // 2,147,483,647 bytes wraps around.
                Long f_size = imagecursor.getLong(imagecursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));

                File file = new File(fullPath);
                // Rows whose DATA path no longer exists on disk are skipped, so the grid lists
                // only files that are actually present.
                if (file.exists()) {
                    ImageUpload listItem = new ImageUpload(imageUri, f_size.intValue()
                            , imagecursor.getInt(idColumn), imageNAME);
                    lsImgs.add(listItem);
                }
            } while (imagecursor.moveToNext());
        }
        if (imagecursor != null) imagecursor.close();
        imgAdapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings so rvListPhoto is not held once the view is gone.
        unbinder.unbind();
    }
}
