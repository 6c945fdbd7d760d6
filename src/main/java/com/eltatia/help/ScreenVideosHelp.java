/*
 * Streams and plays one help video from the URL in the "videoUrl" extra. onCreate sets up the
 * toolbar, stores the URL and calls getInit, which finds the VideoView and runs StreamVideo. That
 * task shows a buffering dialog, does no background work and then, on the main thread, attaches a
 * MediaController, sets the URI and registers listeners. Playback starts only when the player
 * reports prepared. pDialog is shared by the task, both listeners and onDestroy, so whichever
 * finishes first closes it.
 */
package com.eltatia.help;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import com.eltatia.R;
import com.eltatia.activities.MassistActivity;

public class ScreenVideosHelp extends MassistActivity {

    /**
     * Created in onPreExecute and null until then, which is why onDestroy checks it first.
     */
    private ProgressDialog pDialog;
    private VideoView videoView;
    private ProgressBar progressBar;
    private MediaController mediaController;
    private Context mContext;
    private String filesVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_help);

        mContext = this;

        tool_bar = findViewById(R.id.tool_bar);

        final TextView title = tool_bar.findViewById(R.id.title);

        title.setText("Help Video");

        setSupportActionBar(tool_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = mContext.getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        // When the extra is missing this is null, and Uri.parse throws in onPostExecute, where the
        // catch closes the dialog.
        filesVideo = getIntent().getStringExtra("videoUrl");
        getInit(filesVideo);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving its window when the
        // screen closes mid-buffering.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    public void getInit(String filesVideo) {
        videoView = findViewById(R.id.videoView);

        // AsyncTask.execute must be called on the main thread; onCreate runs there.
        new StreamVideo().execute();
    }

    private class StreamVideo extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog stays up until the player reports prepared or an error, the setup below
            // throws, or the screen is destroyed.
            pDialog = new ProgressDialog(ScreenVideosHelp.this);
            pDialog.setTitle("Help Video Streamming");
            pDialog.setMessage("Buffering...");
            pDialog.setIndeterminate(false);
            //Display progress dialog
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // No background work: the task only makes the dialog appear before the player is set
            // up.
            return null;
        }

        @Override
        protected void onPostExecute(Void args) {
            try {
                //Start the MediaController
                MediaController mediacontroller = new MediaController(ScreenVideosHelp.this);
                // The anchor decides where the play and seek controls are drawn.
                mediacontroller.setAnchorView(videoView);
                // Parse the video URL
                Uri video = Uri.parse(filesVideo);
                videoView.setMediaController(mediacontroller);
                videoView.setVideoURI(video);
                videoView.requestFocus();
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaplayer) {
                        // Prepared means enough of the stream is buffered to start, so the dialog
                        // goes away just before playback.
                        pDialog.dismiss();

                        videoView.start();
                    }
                });
                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        pDialog.dismiss();
                        // Returning false leaves the error unhandled here, so VideoView goes on
                        // with its own error handling after the dialog closes.
                        return false;
                    }
                });
            } catch (Exception e) {
                pDialog.dismiss();
                e.printStackTrace();
            }
        }
    }
}
