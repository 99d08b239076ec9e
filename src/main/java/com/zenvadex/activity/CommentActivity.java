/*
 * Lets the user post a comment on a weibo item whose id comes from the "id" intent extra: a blank
 * entry is refused with a toast, otherwise RmrbUtil.commentWeibo is called off the UI thread with
 * the stored access token, and the screen closes only when it returns 200.
 */
package com.zenvadex.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zenvadex.utils.RmrbUtil;

public class CommentActivity extends BaseActivity {

    private String weibo_Id;

    private EditText et_comment_etEdit;

    private Button btn_comment_Send;

    private Button btn_comment_Close;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.comment_mblog_view);
        super.onCreate(savedInstanceState);
        // sina_pref and access_token are declared in BaseActivity but filled here; the token falls
        // back to an empty string when none is stored.
        sina_pref = PreferenceManager.getDefaultSharedPreferences(this);
        weibo_Id = getIntent().getStringExtra("id");
        et_comment_etEdit = (EditText) findViewById(R.id.et_comment_etEdit);
        access_token = sina_pref.getString("access_token", "");

        btn_comment_Send = (Button) findViewById(R.id.btn_comment_Send);
        btn_comment_Close=(Button) findViewById(R.id.btn_comment_Close);
        // Close discards whatever was typed without sending it.
        btn_comment_Close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                CommentActivity.this.finish();

            }
        });
        btn_comment_Send.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Trimming first means input made only of spaces counts as empty and is not sent.
                String comment = et_comment_etEdit.getText().toString().trim();

                if ("".equals(comment)) {
                    // 评论内容为空
                    Toast.makeText(getApplicationContext(), "评论为空!",
                            Toast.LENGTH_SHORT).show();
                } else {
                    // The request runs on a worker thread; the result is shown on the UI thread.
                    new AsyncTask<Void, Void, Integer>() {
                        protected Integer doInBackground(Void... unused) {
                            // Uses the trimmed text and the id read in onCreate; the Integer
                            // returned here is the value onPostExecute compares with 200.
                            return RmrbUtil.commentWeibo(CommentActivity.this.access_token,
                                    weibo_Id, comment);
                        }

                        // Only status 200 closes the screen; any other status or an exception
                        // says the comment failed.
                        protected void onPostExecute(Integer code) {
                            if (code == 200) {

                                Toast.makeText(getApplicationContext(), "评论成功",
                                        Toast.LENGTH_SHORT).show();

                                // On success the screen closes and the user goes back to the
                                // previous screen; on failure the typed text stays in the box for
                                // another try.
                                CommentActivity.this.finish();

                            } else {
                                Toast.makeText(getApplicationContext(), "评论失败，请稍后再试",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute();

                }
            }

        });

    }


}
