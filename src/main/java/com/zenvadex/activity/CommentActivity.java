package com.zenvadex.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Posts a comment on a Weibo post whose id arrives in the "id" intent extra.
 */
public class CommentActivity extends BaseActivity {

    private String weibo_Id;

    private EditText et_comment_etEdit;

    private Button btn_comment_Send;

    private Button btn_comment_Close;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views exist but the base fields (sp,
        // app) are not yet set at this point.
        setContentView(R.layout.comment_mblog_view);
        super.onCreate(savedInstanceState);
        sina_pref = PreferenceManager.getDefaultSharedPreferences(this);
        weibo_Id = getIntent().getStringExtra("id");
        et_comment_etEdit = (EditText) findViewById(R.id.et_comment_etEdit);
        // An empty token is sent as-is when nothing is stored under "access_token".
        access_token = sina_pref.getString("access_token", "");

        btn_comment_Send = (Button) findViewById(R.id.btn_comment_Send);
        btn_comment_Close=(Button) findViewById(R.id.btn_comment_Close);
        btn_comment_Close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                CommentActivity.this.finish();

            }
        });
        btn_comment_Send.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {

                String comment = et_comment_etEdit.getText().toString().trim();

                // Trimmed input, so a comment of only spaces counts as empty.
                if ("".equals(comment)) {
                    // 评论内容为空
                    Toast.makeText(getApplicationContext(), "评论为空!",
                            Toast.LENGTH_SHORT).show();
                } else {
                    // The request runs on a worker thread; the result is shown on the UI thread.
                    new AsyncTask<Void, Void, Integer>() {
                        protected Integer doInBackground(Void... unused) {
                            try {
                                String url = "https://api.weibo.com/2/comments/create.json";
                                HttpPost request = new HttpPost(url);
                                List<NameValuePair> params = new ArrayList<NameValuePair>();
                                params.add(new BasicNameValuePair(
                                        "access_token",
                                        CommentActivity.this.access_token));
                                params.add(new BasicNameValuePair("comment", comment));
                                params.add(new BasicNameValuePair("id", weibo_Id));
                                // Form body is UTF-8 encoded so Chinese comment text reaches the
                                // server intact.
                                request.setEntity(new UrlEncodedFormEntity(params,
                                        "UTF-8"));

                                DefaultHttpClient httpClient = new DefaultHttpClient();
                                HttpResponse response = httpClient.execute(request);
                                return response.getStatusLine().getStatusCode();
                            } catch (Exception e) {
                                return 0;
                            }
                        }

                        // Only status 200 closes the screen; any other status or an exception
                        // says the comment failed.
                        protected void onPostExecute(Integer code) {
                            if (code == 200) {

                                Toast.makeText(getApplicationContext(), "评论成功",
                                        Toast.LENGTH_SHORT).show();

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
