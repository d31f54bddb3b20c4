/*
 * Shows the images passed in the intent as swipeable full pages and, beneath them, as a horizontal
 * strip of thumbnails, both backed by the same imageURLs list. The two views stay in step through
 * one path each way: a thumbnail click goes through OnImgClick.onClick to the pager, and the
 * pager's page-change listener moves the thumbnail highlight and scroll. Glide loads the images,
 * fitted in pages and cropped in thumbnails, with a placeholder until they arrive. Title and
 * colours come from extras with fallbacks, so the screen also opens from an intent that carries
 * none.
 */
package com.ir.iseema.zgallery;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ir.iseema.R;
import com.ir.iseema.zgallery.entities.ZColor;

import java.util.ArrayList;

/**
 * Full-screen image gallery opened by {@link ZGallery}: a pager of the images and, below it, a
 * strip of thumbnails. Tapping a thumbnail opens its page; turning a page highlights and scrolls
 * to its thumbnail.
 */
public class ZGalleryActivity extends AppCompatActivity implements OnImgClick {

    private ViewPager mViewPager;
    private RecyclerView mHorizontalList;
    private ThumbnailsAdapter mThumbnailsAdapter;
    private ArrayList<String> imageURLs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zgallery);

        Bundle extras = getIntent().getExtras();
        imageURLs = getIntent().getStringArrayListExtra(Constants.IntentPassingParams.IMAGES);
        // A missing list becomes empty, so both adapters report zero items instead of failing on
        // null.
        if (imageURLs == null) imageURLs = new ArrayList<>();
        String title = getIntent().getStringExtra(Constants.IntentPassingParams.TITLE);
        int toolbarColorResId = getIntent().getIntExtra(Constants.IntentPassingParams.TOOLBAR_COLOR_ID, -1);
        // Enum extras are Serializable, so they are read from the Bundle and cast; a missing one
        // gives null and the fallbacks below apply.
        ZColor titleColor = extras != null ? (ZColor) extras.getSerializable(Constants.IntentPassingParams.TOOLBAR_TITLE_COLOR) : null;
        ZColor bgColor = extras != null ? (ZColor) extras.getSerializable(Constants.IntentPassingParams.BG_COLOR) : null;
        int selectedPosition = getIntent().getIntExtra(Constants.IntentPassingParams.SELECTED_IMG_POS, 0);

        findViewById(R.id.galleryRoot).setBackgroundColor((bgColor != null ? bgColor : ZColor.BLACK).getColor());

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The -1 sentinel matches ZGallery's default: with no chosen colour resource, the layout's
        // own toolbar background stays.
        if (toolbarColorResId != -1) toolbar.setBackgroundColor(ContextCompat.getColor(this, toolbarColorResId));
        toolbar.setTitleTextColor((titleColor != null ? titleColor : ZColor.WHITE).getColor());
        setSupportActionBar(toolbar);
        // The action bar exists only after setSupportActionBar; onOptionsItemSelected handles the
        // up arrow enabled here.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title != null ? title : "");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mViewPager = findViewById(R.id.pager);
        mViewPager.setAdapter(new ImagesPagerAdapter());

        mHorizontalList = findViewById(R.id.imagesHorizontalList);
        mHorizontalList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mThumbnailsAdapter = new ThumbnailsAdapter(this);
        mHorizontalList.setAdapter(mThumbnailsAdapter);

        // setCurrentItem(0) reports no page change because the pager already starts there, so the
        // highlight is also set directly after it.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selecting a page, by swipe or by thumbnail click, highlights its thumbnail and
                // scrolls the strip to it.
                mThumbnailsAdapter.setSelectedPosition(position);
                mHorizontalList.smoothScrollToPosition(position);
            }
        });
        mViewPager.setCurrentItem(selectedPosition);
        mThumbnailsAdapter.setSelectedPosition(selectedPosition);
    }

    @Override
    public void onClick(int position) {
        // Animates the pager to the tapped page; the page-change listener then updates the
        // highlight.
        mViewPager.setCurrentItem(position, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the gallery.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class ImagesPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageURLs.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity check
            // is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.zgallery_pager_item, container, false);
            ImageView image = page.findViewById(R.id.pagerImage);
            Glide.with(ZGalleryActivity.this)
                    .load(imageURLs.get(position))
                    .apply(new RequestOptions().fitCenter().placeholder(R.drawable.place_holder_big))
                    .into(image);
            // PagerAdapter expects instantiateItem to add the page to the container, and
            // destroyItem removes that same view.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    private class ThumbnailsAdapter extends RecyclerView.Adapter<HorizontalImageViewHolder> {

        private final OnImgClick onImgClick;
        private int selectedPosition = 0;

        ThumbnailsAdapter(OnImgClick onImgClick) {
            this.onImgClick = onImgClick;
        }

        /**
         * Rebinds only the old and new thumbnails, so their alpha swaps: moving from 2 to 5
         * refreshes items 2 and 5. When both are equal, that item is rebound twice.
         */
        void setSelectedPosition(int position) {
            int previous = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(previous);
            notifyItemChanged(position);
        }

        @NonNull
        @Override
        public HorizontalImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new HorizontalImageViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.zgallery_thumbnail_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final HorizontalImageViewHolder holder, int position) {
            Glide.with(ZGalleryActivity.this)
                    .load(imageURLs.get(position))
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.place_holder_big))
                    .into(holder.image);
            // The shown page's thumbnail is opaque; the others are dimmed.
            holder.image.setAlpha(position == selectedPosition ? 1f : 0.5f);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not captured at bind time, because a
                    // recycled holder may be bound to another item by then.
                    onImgClick.onClick(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Uses the same list as the pager, so a thumbnail index and a page index name the same
            // image.
            return imageURLs.size();
        }
    }
}
