/*
 * Drives one timer screen that switches between a stopwatch with laps, a countdown set from an
 * on-screen picker, and a countdown chosen from a saved list. The integer mode decides which
 * branch every button handler takes. applyMode rebuilds the visible layout and clears the progress
 * ring whenever the mode changes. The countdown branches share one SimpleCountdownTimer in
 * countdownTimer and one CountDownTimer in progressTimer that animates the ring. Each new
 * countdownTimer must get its finish handler from djsstop, which plays the saved ringtone and
 * vibration. Saved countdowns are read from SP under the key daojishitimer on every onResume and
 * are edited in Activity_djstimer_add.
 */
package com.example.module_lzq_timer.fragment;

import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.example.module_lzq_timer.R;
import com.example.module_lzq_timer.activity.Activity_djstimer_add;
import com.example.module_lzq_timer.activity.TixingDaojishi_Activity;
import com.example.module_lzq_timer.adapter.JinianTypelzq_Adapter;
import com.example.module_lzq_timer.adapter.Miaobiao_data_Adapter;
import com.example.module_lzq_timer.bean.Miaobiaodata_Bean;
import com.example.module_lzq_timer.bean.Type_Bean;
import com.example.module_lzq_timer.databinding.FragmenthomeLzqTimeBinding;
import com.example.module_lzq_timer.utils.CustomVibration;
import com.example.module_lzq_timer.utils.SP;
import com.example.module_lzq_timer.utils.SimpleCountdownTimer;
import com.example.module_lzq_timer.utils.Stopwatch;
import com.torvato.lib_base.fragment.BaseMvvmFragment;
import com.torvato.lib_base.utils.AdUtils;
import com.jtkj.common.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Registered with ARouter under this path, so the fragment can be obtained by path rather than by
 * class.
 */
@Route(path = "/fragmenthometime/route/lzqtimer")
public class Fragmenthome_lzq_time extends BaseMvvmFragment<FragmenthomeLzqTimeBinding, BaseViewModel> {
    private SP sp;
    private CustomVibration customVibration;
    private Ringtone ringtone;
    /**
     * Split of the latest lap in milliseconds: the current elapsed time minus the total stored in
     * the previous lap.
     */
    private long nowtime;
    /**
     * 1 is the stopwatch, 2 a countdown from the picker, 3 a saved countdown tapped in the list.
     */
    private int mode = 1;
    private Stopwatch stopwatch;
    /**
     * Posts to the main looper. It carries the delayed list refresh and the ringing timeout, and
     * onDestroy clears it.
     */
    private Handler handlermain;
    private long jici = 0;
    /**
     * Duration of the saved countdown last tapped. It is used where mode 2 uses the millisecond
     * total built from the picker: for both the countdown and the ring.
     */
    private Long selectedJici;
    private CountDownTimer progressTimer;
    private JinianTypelzq_Adapter jinianTypeAdapter;//提醒倒计时适配器
    private Miaobiao_data_Adapter miaobiaoDataAdapter;//秒表计次适配器
    /**
     * Mode 2 play state: 1 means the next start press starts a run, 2 means it pauses.
     */
    private int isStart = 1;
    private Miaobiaodata_Bean miaobiaodataBean;
    private ArrayList<Miaobiaodata_Bean> miaobiaodataBeans;
    /**
     * Formatted split of the latest lap. It is recomputed only when earlier laps exist, so the
     * first lap uses its total instead.
     */
    private String previousLapTime;
    private SimpleCountdownTimer countdownTimer;
    /**
     * Mode 3 play state, with the same meaning as isStart: 1 starts or resumes, 2 pauses.
     */
    private int isplay = 1;
    private String type;
    /**
     * Lap number. It is raised before each lap is added, so the first lap gets 1, and reset and
     * entering the stopwatch set it back to 0.
     */
    private int xuhao = 0;
    private String timeText;
    /**
     * Saved countdowns, reloaded in each onResume. While it is still null, applyMode leaves both
     * add buttons as they are.
     */
    private List<Type_Bean> dataList;
    private ArrayList<Type_Bean> typeBeans;

    @Override
    protected int initBR() {
        return 0;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragmenthome_lzq_time;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        binding.cpbLzq.setStrokeWidth(5f);
        binding.cpbLzq.setProgressColor(0xFF13D3EF);
        binding.cpbLzq.setBackgroundColor(0xFF979797);
        // The listeners read fields such as stopwatch and handlermain only when a click arrives,
        // not when they are registered.
        OnClick();
        stopwatch = new Stopwatch(binding.tvFragmenthomeNumber);
        customVibration = new CustomVibration(requireContext());
        // Tag qidong marks a stopped stopwatch and zanting a running one; modes 2 and 3 only set
        // it back to qidong.
        binding.ivFragmenthomeQidong.setTag("qidong");
        typeBeans = new ArrayList<>();
        handlermain = new Handler(Looper.getMainLooper());
        sp = new SP();
        // Starts in stopwatch mode, matching the initial mode of 1.
        type = "miaobiao";
        // Saved countdowns scroll horizontally; laps scroll vertically.
        binding.rlcvDaojishiAdd.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rlcvFragmenthomeMiaobiao.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        List<Type_Bean> daojishitimer = SP.getDataList(requireContext(), "daojishitimer");
        miaobiaodataBeans = new ArrayList<>();
        // Starts with the list read here; onResume later replaces the adapter data with a fresh
        // read.
        jinianTypeAdapter = new JinianTypelzq_Adapter(daojishitimer, "0");//倒计时适配器
        // The adapter gets the same list that lap handling appends to and clears.
        miaobiaoDataAdapter = new Miaobiao_data_Adapter(miaobiaodataBeans);//秒表计次适配器
        binding.rlcvFragmenthomeMiaobiao.setAdapter(miaobiaoDataAdapter);
        binding.rlcvDaojishiAdd.setAdapter(jinianTypeAdapter);
        jinianTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping a saved countdown enters mode 3 without calling applyMode, so only the
                // number panels are switched here.
                mode = 3;
                // The duration is read from SP by index, not from the adapter, so the tapped
                // position must match the stored list order.
                Type_Bean dataByIndex = SP.getDataByIndex(requireContext(), "daojishitimer", position);
                selectedJici = dataByIndex.getJici();
                // isplay 1 makes the next start press begin this countdown rather than pause it.
                isplay = 1;
                Log.d("lzq", "onItemClick: "+selectedJici);
                binding.rlFragmenthomeMiaobiaoNumber.setVisibility(View.VISIBLE);
                binding.rlFragmenthomeDaojishiNumber.setVisibility(View.GONE);
                // Any running countdown and its progress ring are stopped before the field is
                // replaced, so the old timers cannot keep writing to the shared views.
                if (countdownTimer != null){
                    countdownTimer.stop();
                    binding.tvFragmenthomeNumber.setText("00:00:00");
                }
                if (progressTimer != null) {
                    progressTimer.cancel();
                    binding.cpbLzq.setProgress(0);
                }
                // The new timer is only prepared here and starts on the next start press in mode
                // 3. djsstop must follow so that the finish handler is attached to this instance.
                countdownTimer = new SimpleCountdownTimer(binding.tvFragmenthomeNumber, selectedJici);
                djsstop();
            }
        });

        //长按事件处理
        jinianTypeAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press opens the editor with intenttype 1 and the item position. Returning
                // true consumes the event, so the item click does not fire as well.
                Intent intent = new Intent(requireContext(), Activity_djstimer_add.class);
                intent.putExtra("intenttype",1);
                intent.putExtra("position",position);
                startActivity(intent);
                return true;
            }
        });

    }

    //播放铃声
    private void playRingtone(Uri ringtoneUri) {
        // getRingtone returns null for a URI it cannot resolve. In that case nothing plays and the
        // alert overlay stays hidden.
        ringtone = RingtoneManager.getRingtone(requireContext(), ringtoneUri);
        if (ringtone != null) {
            ringtone.play();
            // The overlay stays visible until the close button or the five-second timeout in
            // djsstop hides it.
            binding.rlTixingye.setVisibility(View.VISIBLE);
        }
    }

    private void OnClick() {
        //秒表
        binding.rlFragmenthomeMiaobiao.setOnClickListener(view -> {
            mode = 1;
            applyMode();
        });
        //倒计时
        binding.rlFragmenthomeDaojishi.setOnClickListener(view -> {
            // Mode 2 is set only inside the callback given to AdUtils.checkFunction, so the switch
            // happens only when that callback runs.
            AdUtils.INSTANCE.checkFunction(requireContext(), new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    mode = 2;
                    applyMode();
                    return null;
                }
            });
        });
        //关闭铃声
        binding.rlLsclose.setOnClickListener(view -> {
            // The overlay and icon are reset only when a ringtone was played, but vibration is
            // stopped in every case.
            if (ringtone != null) {
                ringtone.stop();
                binding.rlTixingye.setVisibility(View.GONE);
                binding.ivFragmenthomeQidong.setTag("qidong");
                binding.ivFragmenthomeQidong.setImageDrawable(getResources().getDrawable(R.mipmap.a_jishiqi_ben_8));
            }
            customVibration.stopVibration();
        });
        //复位
        binding.llFragmenthomeFuwei.setOnClickListener(view -> {
            // Lap numbering restarts in every mode, though the lap list is cleared only in mode 1.
            xuhao = 0;
            binding.cpbLzq.setProgress(0);
            if (progressTimer != null) {
                progressTimer.cancel();
            }
            if (mode == 1) {
                binding.tvFragmenthomeNumber.setText("00:00:00");
                stopwatch.reset();
                binding.ivFragmenthomeQidong.setTag("qidong");
                stopwatch.stop();
                binding.ivFragmenthomeQidong.setImageDrawable(getResources().getDrawable(R.mipmap.a_jishiqi_ben_8));
                if (miaobiaodataBeans != null) {
                    miaobiaodataBeans.clear();
                    miaobiaoDataAdapter.setNewData(miaobiaodataBeans);
                    miaobiaoDataAdapter.notifyDataSetChanged();
                }
            } else if (mode == 2) {
                binding.ivFragmenthomeQidong.setTag("qidong");
                binding.ivFragmenthomeQidong.setImageDrawable(getResources().getDrawable(R.mipmap.a_jishiqi_ben_8));
                // Modes 2 and 3 reset the countdown, then re-run applyMode to restore the
                // layout and clear the progress ring.
                if (countdownTimer != null){
                    countdownTimer.reset();
                }
                mode = 2;
                applyMode();
            } else if (mode == 3) {
                binding.ivFragmenthomeQidong.setTag("qidong");
                binding.ivFragmenthomeQidong.setImageDrawable(getResources().getDrawable(R.mipmap.a_jishiqi_ben_8));
                if (countdownTimer != null){
                    countdownTimer.reset();
                }
                mode = 3;
                applyMode();
            }
        });
        //启动按钮
        binding.ivFragmenthomeQidong.setOnClickListener(view -> {
            if (mode == 1) {//秒表
                // In mode 1 the button tag, not a field, tells whether the stopwatch runs. qidong
                // starts it and shows the pause icon; zanting stops it.
                if (binding.ivFragmenthomeQidong.getTag().equals("qidong")) {
                    binding.ivFragmenthomeQidong.setTag("zanting");
                    binding.ivFragmenthomeQidong.setImageDrawable(getResources().getDrawable(R.mipmap.a_jishiqi_ben_13));
                    stopwatch.start();
                } else if (binding.ivFragmenthomeQidong.getTag().equals("zanting")) {
                    binding.ivFragmenthomeQidong.setTag("qidong");
                    stopwatch.stop();
                    binding.ivFragmenthomeQidong.setImageDrawable(getResources().getDrawable(R.mipmap.a_jishiqi_ben_8));
                }
            } else if (mode == 2) {//倒计时
                // Every press while isStart is 1 builds a new timer from the picker's current
                // values. So pressing after a pause starts from what the picker shows, not from
                // the paused point.
                if (isStart == 1) {
                    isStart = 2;
                    int currentMinutes = binding.cust.getCurrentMinutes();
                    int currentSeconds = binding.cust.getCurrentSeconds();
                    int currentMilliseconds = binding.cust.getCurrentMilliseconds();
                    // The preview is not zero-padded: 2 minutes, 5 seconds and 0 ms show as 2:5:0.
                    binding.tvFragmenthomeNumber.setText(currentMinutes + ":" + currentSeconds + ":" + currentMilliseconds);
                    binding.rlFragmenthomeMiaobiaoNumber.setVisibility(View.VISIBLE);
                    binding.rlFragmenthomeDaojishiNumber.setVisibility(View.GONE);
                    // Example: 2 minutes, 30 seconds and 250 ms give 2*60000 + 30*1000 + 250 =
                    // 150250 ms. The long literals keep the sum in long arithmetic.
                    long ks = currentMinutes * 60 * 1000L +
                            currentSeconds * 1000L +
                            currentMilliseconds;
                    Log.d("lzq", "OnClick:ks " + ks);
                    countdownTimer = new SimpleCountdownTimer(binding.tvFragmenthomeNumber, ks);
                    // The order matters: djsstop attaches the finish handler, startCountdown sizes
                    // the ring from getRemaining, and only then does the countdown itself start.
                    djsstop();
                    startCountdown(ks);
                    countdownTimer.start();
                    binding.ivFragmenthomeQidong.setImageDrawable(getResources().getDrawable(R.mipmap.a_jishiqi_ben_13));

                } else if (isStart == 2) {
                    // Pausing cancels the ring as well as the countdown, and resets isStart so the
                    // next press rebuilds both.
                    isStart = 1;
                    countdownTimer.pause();
                    Log.d("lzq", "OnClick: zt" + (binding.cust.getCurrentMinutes() * 60 * 1000L +
                            binding.cust.getCurrentSeconds() * 1000L +
                            binding.cust.getCurrentMilliseconds()));
                    binding.ivFragmenthomeQidong.setImageDrawable(getResources().getDrawable(R.mipmap.a_jishiqi_ben_8));
                    progressTimer.cancel();
                }
            } else if (mode == 3) {//已保存的倒计时
                Log.d("lzq", "OnClick: " + isplay);
                // Unlike mode 2, this reuses the timer created by the item click, so pressing
                // again after a pause resumes that same timer.
                if (isplay == 1) {
                    isplay=2;
                    countdownTimer.start();
                    startCountdown(selectedJici);
                    progressTimer.start();
                    binding.ivFragmenthomeQidong.setImageDrawable(getResources().getDrawable(R.mipmap.a_jishiqi_ben_13));
                } else if (isplay == 2) {
                    isplay=1;
                    countdownTimer.pause();
                    progressTimer.cancel();
                    binding.ivFragmenthomeQidong.setImageDrawable(getResources().getDrawable(R.mipmap.a_jishiqi_ben_8));
                }
            }
        });
        //计次
        binding.llFragmnethomeJici.setOnClickListener(view -> {
            // type is set by applyMode. The same button records a lap in stopwatch mode and
            // opens the reminder screen in countdown mode.
            if (type.equals("miaobiao")) {
                // Example: if the previous lap's total converts to 60000 ms and elapsedTime is
                // 95000, the new split is 35000 ms, which convertLongToTimeString formats.
                xuhao++;
                String time = stopwatch.getTime();
                long elapsedTime = stopwatch.getElapsedTime();
                if (!miaobiaodataBeans.isEmpty()) {
                    // Only the last lap's total is needed. Parsing it back from its stored string
                    // gives the start of the current split.
                    String shijian = miaobiaodataBeans.get(miaobiaodataBeans.size() - 1).getShijian();
                    Log.d("lzq", "OnClick: " + shijian);
                    nowtime = elapsedTime - stopwatch.convertTimeStringToLong(shijian);
                    previousLapTime = stopwatch.convertLongToTimeString(nowtime);
                }
                // The first lap has no earlier lap, so its total is also its split.
                if (xuhao == 1) {
                    miaobiaodataBean = new Miaobiaodata_Bean(xuhao, time, time);
                } else {
                    miaobiaodataBean = new Miaobiaodata_Bean(xuhao, time, previousLapTime);
                }
                miaobiaodataBeans.add(miaobiaodataBean);
                miaobiaoDataAdapter.setNewData(miaobiaodataBeans);
                miaobiaoDataAdapter.notifyDataSetChanged();
            } else if(type.equals("daojishi")){
               navigateTo(TixingDaojishi_Activity.class);
            }

        });
        //新增倒计时
        binding.rlFragmenthomeDaojishiAdd.setOnClickListener(view -> {
            // Both add buttons open the editor without an intenttype extra, unlike the long press.
            // They do so only when AdUtils.checkFunction runs the callback.
            AdUtils.INSTANCE.checkFunction(requireContext(), new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    Intent intent = new Intent(requireContext(), Activity_djstimer_add.class);
                    startActivity(intent);
                    return null;
                }
            });
        });

        // tvAdddjs is the compact add link that applyMode and onResume show instead of the large
        // add card once four or more countdowns are saved.
        binding.tvAdddjs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdUtils.INSTANCE.checkFunction(requireContext(), new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        Intent intent = new Intent(requireContext(), Activity_djstimer_add.class);
                        startActivity(intent);
                        return null;
                    }
                });

            }
        });
    }

    /**
     * Applies the layout for the current mode. Any value other than 1 gets the countdown layout,
     * so modes 2 and 3 share it. The progress timer is cancelled first, whatever the mode, and the
     * countdown is reset (mode 1) or stopped (modes 2 and 3).
     */
    private void applyMode() {
        // Resetting isStart and isplay to 1 means the first start press after any mode change
        // begins a fresh run.
        binding.cpbLzq.setProgress(0);
        isStart = 1;
        isplay = 1;
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (mode == 1) {
            binding.ivFragmenthomeMiaobiaobg.setVisibility(View.VISIBLE);
            binding.ivFragmenthomeDaojishibg.setVisibility(View.INVISIBLE);
            binding.rlFragmenthomeMiaobiaotest.setVisibility(View.VISIBLE);
            binding.rlcvDaojishiAdd.setVisibility(View.GONE);
            binding.rlFragmenthomeDaojishiAdd.setVisibility(View.GONE);
            binding.rlFragmenthomeMiaobiaoNumber.setVisibility(View.VISIBLE);
            binding.rlFragmenthomeDaojishiNumber.setVisibility(View.GONE);
            binding.tvFragmenthomeNumber.setText("00:00:00");
            binding.ivFragmenthomeJici.setImageDrawable(getResources().getDrawable(R.mipmap.a_jishiqi_ben_9));
            binding.tvFragmenthomeJici.setText("计次");
            // The stopwatch and its laps are reset here; it is stopped again below, together with
            // the button tag.
            stopwatch.reset();
            xuhao = 0;
            miaobiaodataBeans.clear();
            miaobiaoDataAdapter.notifyDataSetChanged();
            binding.rlcvFragmenthomeMiaobiao.setVisibility(View.VISIBLE);
            type = "miaobiao";
            // The countdown writes to the same tvFragmenthomeNumber that the stopwatch uses, so it
            // is reset before the stopwatch takes over that view.
            if (countdownTimer !=null){
                countdownTimer.reset();
            }
            binding.ivFragmenthomeQidong.setTag("qidong");
            stopwatch.stop();
            binding.tvAdddjs.setVisibility(View.GONE);
            binding.ivFragmenthomeQidong.setImageDrawable(getResources().getDrawable(R.mipmap.a_jishiqi_ben_8));
        } else {
            type = "daojishi";
            if (countdownTimer != null) {
                countdownTimer.stop();
            }
            if (dataList != null) {
                // Example: with 4 saved countdowns the large add card is hidden and the tvAdddjs
                // link is shown; with 3, the card is shown and the link hidden.
                if (dataList.size() >= 4) {
                    binding.rlFragmenthomeDaojishiAdd.setVisibility(View.GONE);
                    binding.tvAdddjs.setVisibility(View.VISIBLE);
                } else {
                    binding.rlFragmenthomeDaojishiAdd.setVisibility(View.VISIBLE);
                    binding.tvAdddjs.setVisibility(View.GONE);
                }
            }

            binding.ivFragmenthomeMiaobiaobg.setVisibility(View.INVISIBLE);
            binding.ivFragmenthomeDaojishibg.setVisibility(View.VISIBLE);
            binding.rlFragmenthomeMiaobiaotest.setVisibility(View.GONE);
            binding.rlcvDaojishiAdd.setVisibility(View.VISIBLE);
            binding.rlFragmenthomeMiaobiaoNumber.setVisibility(View.GONE);
            binding.rlFragmenthomeDaojishiNumber.setVisibility(View.VISIBLE);
            binding.ivFragmenthomeQidong.setTag("qidong");
            binding.ivFragmenthomeJici.setImageDrawable(getResources().getDrawable(R.mipmap.a_jishiqi_ben_10));
            binding.tvFragmenthomeJici.setText("提醒");
            binding.rlcvFragmenthomeMiaobiao.setVisibility(View.GONE);
            stopwatch.stop();
            binding.ivFragmenthomeQidong.setImageDrawable(getResources().getDrawable(R.mipmap.a_jishiqi_ben_8));
        }
    }

    //生命周期，每次到该页面时
    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every return to this screen, so countdowns added or edited in
        // Activity_djstimer_add appear.
        dataList = SP.getDataList(requireContext(), "daojishitimer");
        // The adapter is refreshed 200 ms later on the main looper. onDestroy removes this post if
        // it is still pending.
        handlermain.postDelayed(new Runnable() {
            @Override
            public void run() {
                //提醒倒计时的添加
                if (jinianTypeAdapter != null) {
                    jinianTypeAdapter.setNewData(dataList);
                    jinianTypeAdapter.notifyDataSetChanged();
                }
            }
        }, 200);
        // Only mode 2 updates the add buttons here; mode 3 keeps what was set when the countdown
        // layout was applied.
        if (mode == 2) {
            // Repeats the add-button choice from applyMode, because the saved list may have
            // changed while another screen was open.
            if (dataList.size() >= 4) {
                binding.rlFragmenthomeDaojishiAdd.setVisibility(View.GONE);
                binding.tvAdddjs.setVisibility(View.VISIBLE);
            } else if (dataList.size() < 4 && mode == 2) {
                binding.rlFragmenthomeDaojishiAdd.setVisibility(View.VISIBLE);
                binding.tvAdddjs.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Attaches the finish handler to the current countdownTimer instance; despite its name it
     * stops nothing. It must be called after each new SimpleCountdownTimer, or that timer's finish
     * will not ring or vibrate here.
     */
    private void djsstop() {
        if (countdownTimer != null) {
            Log.d("lzq", "onCountdownFinished: 倒计时结束");
            countdownTimer.setOnCountdownFinishedListener(new SimpleCountdownTimer.OnCountdownFinishedListener() {

                @Override
                public void onCountdownFinished() {
                    Log.d("lzq", "onCountdownFinished: 倒计时结束");
                    // An empty lingshenguri, the default when nothing is stored, skips the
                    // ringtone. The name is only logged.
                    String lingshenguri = SP.getString(requireContext(), "lingshenguri", "");
                    String lingshengname = SP.getString(requireContext(), "lingshengname", "");
                    Log.d("lzq", "onCountdownFinished: " + lingshengname);
                    // Both play flags return to 1, so the next start press begins a new run.
                    isStart = 1;
                    isplay = 1;
                    if (!lingshenguri.isEmpty()) {
                        Uri uri = Uri.parse(lingshenguri);
                        playRingtone(uri);
                    }
                    // Vibration runs only when iszhendong is exactly open; a missing value reads
                    // as empty and skips it.
                    if (SP.getString(requireContext(), "iszhendong", "").equals("open")) {
                        long[] pattern = {0, 500, 1000, 1000};
                        customVibration.startPatternVibration(pattern, 0);
                    }
                    // When isxunhuan is close, a toast appears and ringing and vibration stop by
                    // themselves 5000 ms later. Any other value keeps them going until the close
                    // button is pressed.
                    if (SP.getString(requireContext(), "isxunhuan", "").equals("close")) {
                        // Posting to handlermain runs the toast and the timed stop on the main
                        // looper, whichever thread calls the listener.
                        handlermain.post(new Runnable() {
                            @Override
                            public void run() {
                                showToast("5秒后停止响铃");
                            }
                        });
                        handlermain.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (ringtone != null) {
                                    ringtone.stop();
                                    binding.rlTixingye.setVisibility(View.GONE);
                                    binding.ivFragmenthomeQidong.setTag("qidong");
                                    binding.ivFragmenthomeQidong.setImageDrawable(getResources().getDrawable(R.mipmap.a_jishiqi_ben_8));
                                }
                                customVibration.stopVibration();
                            }
                        }, 5000);
                    }

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timers, the stopwatch, the ringing and the pending posts stops further
        // callbacks once the fragment is destroyed.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
        if (ringtone != null) {
            ringtone.stop();
        }
        customVibration.stopVibration();
        stopwatch.stop();
        // Passing null removes every pending runnable on this handler, including the 200 ms list
        // refresh and the 5 s ringing stop.
        handlermain.removeCallbacksAndMessages(null);
    }

    private void startCountdown(long totalTimeInMillis) {
        // Ticks every 100 ms to drive the ring progress over the countdown's remaining time, so a
        // resumed countdown keeps its ring. The timer is started inside this method and stored in
        // progressTimer so reset, pause and onDestroy can cancel it.
        progressTimer = new CountDownTimer(countdownTimer.getRemaining(), 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The float cast keeps the fraction; long division would give 0. Example: a total
                // of 60000 ms with 30000 ms left gives 30000/60000*100 = 50, so the ring shrinks
                // from 100 toward 0.
                float progress = (float) millisUntilFinished / totalTimeInMillis * 100;
                binding.cpbLzq.setProgress(progress);
            }

            @Override
            public void onFinish() {
                // The ring ends empty whether or not the last tick reached 0.
                binding.cpbLzq.setProgress(0);
            }
        }.start();
    }
}
