/*
 * Shared base for the app's screens. onCreate runs the abstract steps in a fixed order, so init
 * can use views that setBinding inflated, and setToolbar can use state that init read. Subclasses
 * add Rx subscriptions to the disposable field, and onDestroy clears them.
 */
package com.pelvelin.compressvideos;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of every screen: onCreate runs setBinding, init and setToolbar in that order, and the
 * screen is the click listener of its views.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * clear disposes every added subscription but keeps the container usable.
     */
    public CompositeDisposable disposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBinding();
        init();
        setToolbar();
    }

    public abstract void setBinding();

    public abstract void init();

    public abstract void setToolbar();

    /**
     * For layouts that include the toolbar layout (id tools), or hold a Toolbar with id toolbar.
     */
    public void setToolbarData(boolean showBack, String title) {
        Toolbar toolbar = findViewById(R.id.tools);
        // Falls back to the plain toolbar id when no included toolbar exists. The action bar must
        // be set before getSupportActionBar is used below.
        setSupportActionBar(toolbar != null ? toolbar : (Toolbar) findViewById(R.id.toolbar));
        TextView toolTitle = findViewById(R.id.toolTitle);
        // Without a custom title view, the stock title and up arrow are used, and
        // onSupportNavigateUp then handles the arrow.
        if (toolTitle == null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(showBack);
            return;
        }
        // Hides the stock title so the text appears only once, in toolTitle.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolTitle.setText(title);
        View imgBack = findViewById(R.id.imgBack);
        imgBack.setVisibility(showBack ? View.VISIBLE : View.GONE);
        imgBack.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Gives the action view of a menu item the button colour.
     */
    public void styleMenuButton(int id) {
        View button = findViewById(id);
        if (button != null) {
            button.setBackgroundResource(R.color.btn);
        }
    }

    @Override
    protected void onDestroy() {
        disposable.clear();
        super.onDestroy();
    }
}
