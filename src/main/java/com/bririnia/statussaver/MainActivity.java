package com.bririnia.statussaver;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ayetstudios.publishersdk.AyetSdk;
import com.ayetstudios.publishersdk.interfaces.UserBalanceCallback;
import com.ayetstudios.publishersdk.messages.SdkUserBalance;
import com.bririnia.statussaver.utils.App;
import com.bririnia.statussaver.utils.preff;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    LinearLayout offerwall;
     RoundedImageView imageView;
     RelativeLayout playtime2;
     TextView money,coin;
     ImageView game1icon,game2icon;
     TextView game1name,game2name;
     MBInterstitialVideoHandler mInterstitalVideoHandler;
    public static String live,quizlink,key,inter,nativead,ytspin,ytlink,clickInter, id,android_id,playtime,playtimeshow;
    RoundedImageView play_img;
    String ref=null;
    int before,installCount,newsCount;
    String taskInstall="no";
    String open;
    String noti ="no";
    String click ="no";
    String doneclick ="no";
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        imageView=findViewById(R.id.quiz);
        play_img=findViewById(R.id.play_img);
        Picasso.get().load(Splash.bnrlink).into(play_img);
        offerwall=findViewById(R.id.offerwall);
        game1icon=findViewById(R.id.game1icon);
        game1name=findViewById(R.id.game1name);
        Picasso.get().load("https://backend.example/pocket/photo/quiz_logo.png").into(game1icon);
        game1name.setText(Splash.game1);
        game2icon=findViewById(R.id.game2icon);
        game2name=findViewById(R.id.game2name);
        Picasso.get().load("https://backend.example/pocket/photo/logo.png").into(game2icon);
        game2name.setText(Splash.game2);
        if (live.length()==2) {
            offerwall.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        }
        playtime2=findViewById(R.id.playtime);
        if(playtimeshow.length()==3){
            playtime2.setVisibility(View.VISIBLE);
        }
        loadanim();
        money=findViewById(R.id.money);
        coin=findViewById(R.id.coin);
        ref="no";


        //mintegral
        loadMintegral();
        loadAyet();

    }

    private void loadAyet() {

        AyetSdk.init(getApplication(), preff.getString("email",getApplicationContext()), new UserBalanceCallback() {
            @Override
            public void userBalanceInitialized(SdkUserBalance userBalance) {
            }

            @Override
            public void userBalanceChanged(SdkUserBalance userBalance) {
            }

            @Override
            public void initializationFailed() {
                Log.d("AyetSdk", "initializationFailed - please check APP API KEY & internet connectivity");
            }
        });
    }

    private void loadanim() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadanim();  // repeats the flip animation every 5 seconds
            }
        }, 5000);
        ObjectAnimator anim = (ObjectAnimator) AnimatorInflater.loadAnimator(getApplicationContext(), R.animator.flipani);
        anim.setTarget(imageView);
        anim.setDuration(3000);
        anim.start();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    public void Withdraw(View view) {
        startActivity(new Intent(getApplicationContext(),wallet.class));
    }

    public void refer(View view) {
        startActivity(new Intent(getApplicationContext(),refer.class));
    }

    public void game1(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(quizlink)));
    }



    public void cpalead(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://viral782.com/list/YOUR_LIST_ID/&subid="+preff.getString("email",getApplicationContext()))));
    }


    public void startSpin(View view) {
        callinter();
    }


    @Override
    protected void onResume() {
        double balance = Integer.parseInt(preff.getString("wallet",getApplicationContext()));
        money.setText("₹"+String.valueOf(balance/100));
        coin.setText(preff.getString("wallet",getApplicationContext()));
        if(ref.length()==3){
            StringRequest stringRequest = new StringRequest(Request.Method.POST, BuildConfig.ApiKey + "getdata.php", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    JSONObject object = null;
                    int coins = 0;
                    try {
                        object = new JSONObject(response);
                        coins = Integer.parseInt(object.getString("wallet"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    double wallet=(double) coins/100;

                    try {
                        money.setText("₹"+String.valueOf(wallet));
                        coin.setText(object.getString("wallet"));
                        preff.setString("wallet",object.getString("wallet"),getApplicationContext());
                        ref="no";
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }





                }
            }, new Response.ErrorListener() {


                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> MyData = new HashMap<String, String>();
                    MyData.put("email", preff.getString("email",getApplicationContext()));
                    return MyData;
                }
            };
            RequestQueue requestQueue = Volley.newRequestQueue(MainActivity.this);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(2000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);
        }
        super.onResume();
    }


    private void loadMintegral() {

        mInterstitalVideoHandler = new MBInterstitialVideoHandler(this, "YOUR_PLACEMENT_ID", "YOUR_UNIT_ID");
        mInterstitalVideoHandler.setInterstitialVideoListener(new InterstitialVideoListener() {
            @Override
            public void onLoadSuccess(MBridgeIds ids) {

            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onVideoLoadFail(MBridgeIds mBridgeIds, String s) {

            }

            @Override
            public void onAdShow(MBridgeIds ids) {

            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String s) {

            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {

                    loadMintegral();


            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onAdCloseWithIVReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
            }

            @Override
            public void onVideoAdClicked(MBridgeIds mBridgeIds) {

            }
        });
        mInterstitalVideoHandler.load();
    }



    private void callinter() {
        final ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.show();
        progressDialog.setContentView(R.layout.progress);
        progressDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent
        );
         before = spinAct.getInstalledAppCount(MainActivity.this);

        MoPubInterstitial interstitial = new MoPubInterstitial(MainActivity.this,inter);
        interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                if(clickInter.length()==3){
                    installCount=Integer.parseInt(preff.getString("install",MainActivity.this));
                    newsCount=Integer.parseInt(preff.getString("news",MainActivity.this));
                    if(installCount<=newsCount){
                        if(preff.getString("done",MainActivity.this).length()==2){
                            noti = "Yes";
                            Toast.makeText(MainActivity.this, "Install App by Clicking on FullAd to get extra bonus", Toast.LENGTH_SHORT).show();
                        }
                        else if(preff.getString("done",MainActivity.this).length()==4){
                            noti = "Yes";
                            Toast.makeText(MainActivity.this, "Click on ad and wait 60Seconds", Toast.LENGTH_SHORT).show();
                        }
                        else {
                            noti = "no";
                        }
                    }
                    else {
                        noti="no";
                    }
                }
                interstitial.show();
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

                if(mInterstitalVideoHandler != null && mInterstitalVideoHandler.isReady()){
                    progressDialog.dismiss();
                    Intent intent = new Intent(MainActivity.this, spinAct.class);
                    startActivity(intent);

                    mInterstitalVideoHandler.show();

                }else {

                    progressDialog.dismiss();
                    Intent intent = new Intent(MainActivity.this, spinAct.class);
                    startActivity(intent);
                    loadMintegral();

                }

            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
                if(installCount <= newsCount) {
                    if (preff.getString("done", MainActivity.this).length() == 2) {
                        taskInstall = "Yes";
                    } else if (preff.getString("done", MainActivity.this).length() == 4) {
                        Toast.makeText(MainActivity.this, "Wait 40Seconds", Toast.LENGTH_SHORT).show();
                        click = "Yes";
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                doneclick = "yes";
                                Toast.makeText(MainActivity.this, "Click Success", Toast.LENGTH_SHORT).show();
                            }
                        }, 30000);
                    }
                }
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {


            if(noti.length()==3) {
                    if (clickInter.length() == 3) {
                        progressDialog.dismiss();
                        if(noti.length()==3){
                            if (taskInstall.length() == 3) {

                                int after = spinAct.getInstalledAppCount(MainActivity.this);

                                if (before != after) {
                                    taskInstall = "no";
                                    Toast.makeText(MainActivity.this, "Install Success", Toast.LENGTH_SHORT).show();
                                    preff.setString("done", "yes", MainActivity.this);
                                    if (!App.vpn()) {
                                        StringRequest stringRequest = new StringRequest(Request.Method.POST, BuildConfig.ApiKey + "install.php", new Response.Listener<String>() {
                                            @Override
                                            public void onResponse(String response) {
                                                JSONObject object = null;
                                                try {
                                                    object = new JSONObject(response);

                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                        }, new Response.ErrorListener() {

                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                preff.setString("done", "no", MainActivity.this);
                                                Toast.makeText(MainActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                                            }
                                        }) {
                                            @Override
                                            protected Map<String, String> getParams() {
                                                Map<String, String> MyData = new HashMap<String, String>();

                                                MyData.put("email", preff.getString("email", getApplicationContext()));

                                                return MyData;
                                            }
                                        };

                                        RequestQueue requestQueue = Volley.newRequestQueue(MainActivity.this);
                                        requestQueue.add(stringRequest);
                                    }
                                } else {
                                    Toast.makeText(MainActivity.this, "Install Failed", Toast.LENGTH_SHORT).show();
                                    taskInstall = "no";
                                }
                            }
                            else if(click.length()==3){

                                if(doneclick.length() ==3){
                                    click = "no";
                                    doneclick="no";
                                    preff.setString("done","yes",MainActivity.this);

                                    if(!App.vpn()) {
                                        StringRequest stringRequest = new StringRequest(Request.Method.POST, BuildConfig.ApiKey + "click.php", new Response.Listener<String>() {
                                            @Override
                                            public void onResponse(String response) {
                                                JSONObject object = null;
                                                try {
                                                    Toast.makeText(MainActivity.this, "Click Success", Toast.LENGTH_SHORT).show();
                                                    object = new JSONObject(response);

                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(MainActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                                                }

                                            }
                                        }, new Response.ErrorListener() {

                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                Toast.makeText(MainActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                                            }
                                        }) {
                                            @Override
                                            protected Map<String, String> getParams() {
                                                Map<String, String> MyData = new HashMap<String, String>();

                                                MyData.put("email", preff.getString("email", getApplicationContext()));

                                                return MyData;
                                            }
                                        };

                                        RequestQueue requestQueue = Volley.newRequestQueue(MainActivity.this);
                                        requestQueue.add(stringRequest);
                                    }
                                }
                                else{
                                    Toast.makeText(MainActivity.this, "Wait 60Seconds to complete", Toast.LENGTH_SHORT).show();
                                    click = "no";
                                }

                            }
                        }

                    } else {
                        progressDialog.dismiss();
                        Intent intent = new Intent(MainActivity.this, spinAct.class);
                        startActivity(intent);



                    }
                }
                else{

                    progressDialog.dismiss();
                    Intent intent = new Intent(MainActivity.this, spinAct.class);
                    startActivity(intent);
                }

            }

        });
        interstitial.load();
    }



    public void moreoffer(View view) {
                ref = "yes";
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://wall.adgaterewards.com/YOUR_WALL_CODE/" + preff.getString("id", getApplicationContext()))));

    }

    public void trans(View view) {
        startActivity(new Intent(getApplicationContext(),transaction.class));
    }

    public void adgem(View view) {
        ref="yes";
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.offertoro.com/ifr/show/YOUR_PUB_ID/" + preff.getString("id", getApplicationContext()) + "/YOUR_APP_ID")));

    }

    public void monlix(View view) {
        ref="yes";
        if(!App.vpn()) {
            if (AyetSdk.isInitialized()) {
                AyetSdk.showOfferwall(getApplication(), "Status");
            } else {
                Toast.makeText(getApplicationContext(), "At Offer not ready!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void playtime(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.partnerapp")));
    }

    public void game2(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.partnerapp")));
    }

    public void openquiz(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(quizlink)));
    }

    public void playtimehow(View view) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.launchUrl(MainActivity.this, Uri.parse(playtime));
    }

    public void tele(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_channel")));
    }

    public void openyt(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ytlink)));
    }

    public void policy(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://backend.example/policy.php")));
    }

    public void rates(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.bririnia.statussaver")));
    }

    public void startact(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Splash.bnract)));

    }
}
