/*
 * Shows one topic post. onCreate builds the views, then reads the post id from the launching
 * intent and asks TopicDetailModel for the post. When the post arrives it is kept in mDetailsBean,
 * which most later steps read: the WebView body, the title, author and cover header, optional
 * looping music, the like panel and the paged comment list. Likes, reports and sharing go through
 * the model or ShareDialog and then redraw from the bean. initView must run before initData,
 * because the audio manager and WebView client it sets up are used once the post loads; onDestroy
 * releases the player, audio focus, model and WebView.
 */
package cn.ralvitor.ecalendar.tools.life

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ralvitor.ecalendar.WebViewActivity
import cn.ralvitor.ecalendar.bean.DetailsBean
import cn.ralvitor.ecalendar.common.AppConstants
import cn.ralvitor.ecalendar.common.EFragmentActivity
import cn.ralvitor.ecalendar.common.MLog
import cn.ralvitor.ecalendar.common.TongjiHelper
import cn.ralvitor.ecalendar.common.util.StringUtils
import cn.ralvitor.ecalendar.common.util.DateUtils
import cn.ralvitor.ecalendar.life.R
import cn.ralvitor.ecalendar.life.databinding.ActivityHotTopicDetailBinding
import cn.ralvitor.ecalendar.manager.CommonUtils
import cn.ralvitor.ecalendar.common.util.FormatUtils
import cn.ralvitor.ecalendar.manager.ETNetworkImageView
import cn.ralvitor.ecalendar.manager.ScreenImageLoader
import cn.ralvitor.ecalendar.tools.life.adapter.CommentTopicAdapter
import cn.ralvitor.ecalendar.tools.life.avatar.AvatarView
import cn.ralvitor.ecalendar.tools.life.model.TopicDetailModel
import cn.ralvitor.ecalendar.tools.share.ShareDialog
import cn.ralvitor.ecalendar.widget.smartrefresh.WeLoadMoreFooter
import java.io.IOException
import com.bumptech.glide.Glide

/**
 * 话题详情页
 */
class TopicDetailActivity : EFragmentActivity() {

  companion object {

    /**
     * Intent extra key under which toTopicDetail stores the post id and initData reads it back.
     */
    private const val POST_ID = "POST_ID"

    /**
     * The id is put as a Long so that initData's getLong finds it under POST_ID.
     */
    fun toTopicDetail(context: Context, postId: Long) {
      val intent = Intent(context, TopicDetailActivity::class.java)
      intent.putExtra(POST_ID, postId)
      context.startActivity(intent)
    }
  }

  private var mAudioManager: AudioManager? = null
  private var mMediaPlayer: MediaPlayer? = null
  private var sharePopWindow: ShareDialog? = null
  /**
   * Set in onPause so that onResume resumes the WebView only after it was actually paused.
   */
  private var mWebViewPause = false
  private var mTopicDetailModel: TopicDetailModel? = null

  /**
   * Focus changes are ignored; one shared instance is needed so that playMusic's requestAudioFocus
   * and onDestroy's abandonAudioFocus refer to the same listener.
   */
  private val mAudioFocusListener = AudioManager.OnAudioFocusChangeListener { }
  private var mPostId: Long? = null//当前文章id
  /**
   * Null until getArticleDetail succeeds; the like, share, report and load-more handlers check it
   * or rely on it, and the like handler changes it in place.
   */
  private var mDetailsBean: DetailsBean? = null
  private val mCommentAdapter by lazy { CommentTopicAdapter() }

  private val mBinding by lazy { ActivityHotTopicDetailBinding.inflate(layoutInflater) }

  /**
   * Fills the header above the WebView from the article_ext flags; returns without touching any
   * header view when article_ext is null, so the layout's default visibility stays.
   */
  private fun bindPostArticleData(bean: DetailsBean) {
    val articleExt = bean.article_ext ?: return
    //头部 时间 + 作者
    if (articleExt.showAuthor()) {
      mBinding.timeAndWriterTv.text = DateUtils.milliseconds2String(
          bean.create_time,
          "yyyy-MM-dd HH:mm"
      ) + " " + bean.user_nick
      mBinding.timeAndWriterTv.visibility = View.VISIBLE
    } else {
      mBinding.timeAndWriterTv.visibility = View.GONE
    }
    //图文标题
    if (articleExt.showTitle()) {
      mBinding.titleTv.text = bean.title
      mBinding.titleTv.visibility = View.VISIBLE
    } else {
      mBinding.titleTv.visibility = View.GONE
    }
    //封面
    if (articleExt.showCover()) {
      //设置封面图片
      val imgLayoutParams = mBinding.coverImg.layoutParams
      val screenWidth = AppConstants.main_screenWidth
      var coverHeight = resources.getDimensionPixelSize(R.dimen.cover_img_height)
      var maxLimitHeight = 0
      // Reads mDetailsBean, not bean; they are the same object because getArticleDetail stores the
      // bean before calling initArticle. Example: screen 1080, cover 1000 wide and 500 high gives
      // ratio 0.5 and a height of 540, so with a 600px default the cover is 540 high. A zero width
      // or height leaves maxLimitHeight at 0 and the default height is used.
      if (mDetailsBean!!.coverHeight > 0 && mDetailsBean!!.coverWidth > 0) {
        val ratio = (1.0f * mDetailsBean!!.coverHeight) / (mDetailsBean!!.coverWidth)
        maxLimitHeight = (screenWidth * ratio).toInt()
      }
      //按比例算出的高度有效时，取其与默认高度中较小的值
      if (maxLimitHeight > 0) {
        coverHeight = Math.min(maxLimitHeight, coverHeight)
      }
      imgLayoutParams.height = coverHeight
      // Glide decodes the image at exactly screen width by the computed height, and the
      // placeholder drawable also stands in when loading fails.
      Glide.with(this)
          .load(mDetailsBean!!.cover)
          .placeholder(R.drawable.zhanweitu)
          .error(R.drawable.zhanweitu)
          .dontAnimate()
          .override(screenWidth, coverHeight)
          .into(mBinding.coverImg)
    } else {
      mBinding.coverImg.visibility = View.GONE
    }
    // Music is started only when the post carries a non-empty music_url.
    if (!StringUtils.isEmptyOrNull(articleExt.music_url)) {
      playMusic(articleExt.music_url ?: "")
    }
  }

  private fun bindWebViewData(bean: DetailsBean) {
    mBinding.contentWb.hasTouchWebViewLink = true
    mBinding.contentWb.hasTouchWebViewLink = false
    mBinding.contentWb.isTouchDown = false
    mBinding.contentWb.resetJSCount()
    //生成webview内容
    StringBuffer().apply {
      append("<html><head>")
          .append("<meta name=\"viewport\" content=\"initial-scale=1.0,width=device-width\" />")
          .append("<style>")
          .append("img{max-width:100%;height:auto !important;}")
          .append("body{margin:0;padding:0;}")
          .append("</style>")
          .append("</head><body>")
          .append(bean.content)
          .append("""<script>
            var old = window.onload;
            window.onload = function() {
                var br_col = document.getElementsByTagName('br');
                for (var i = 0, len = br_col.length; i < len; i++) {
                    br_col[0].outerHTML = '<div class="br" style="height:4px;"></div>';
                }
                old && old();
            }
        </script>""")
          .append("</body></html>")
    }.apply {
      val htmlContent = toString()
      // The page is loaded from the built string rather than a URL, and the view becomes visible
      // only now; initWebView hid it.
      mBinding.contentWb.loadDataWithBaseURL(
          /* baseUrl = */ "",
          /* data = */ htmlContent,
          /* mimeType = */ "text/html",
          /* encoding = */ "UTF-8",
          /* historyUrl = */ null
      )
      mBinding.contentWb.visibility = View.VISIBLE
    }
  }

  /**
   * 执行点赞或取消点赞
   */
  private fun doDianOrCancel() {
    // Does nothing until the post has loaded. isZan requests a like when the user has not liked
    // yet, and an unlike otherwise.
    mDetailsBean?.also { bean ->
      mTopicDetailModel?.doDianZanOrCancel(
          postId = bean.tid,
          isZan = bean.is_liked == 0,
          onSuccess = { isSuccess: Boolean, isDoDianZan: Boolean ->
            if (isSuccess) {
              // The flag and count are changed locally by one rather than read back, the panel is
              // redrawn, and then dynamic data is fetched again. Example: is_liked 0 and num_like
              // 4 become is_liked 1 and num_like 5 after a successful like.
              if (isDoDianZan) {
                mDetailsBean!!.is_liked = 1
                mDetailsBean!!.num_like++
              } else {
                mDetailsBean!!.is_liked = 0
                mDetailsBean!!.num_like--
              }
              initDynamicData()
              //更新文章动态数据
              getArticleDynamicInfo(mDetailsBean!!.tid.toLong())
            } else {
              //修改失败提示
              CommonUtils.Toast(this@TopicDetailActivity, getString(R.string.no_network))
            }
          },
          onError = {

          }
      )
      // The statistics event is sent on every tap, before the request has answered.
      TongjiHelper.eventTongji("click", -9963, 9995, 0, "", "")
    }
  }

  /**
   * 获取评论列表
   */
  private fun getArticleComment(articleId: Long, isFirstRequest: Boolean) {
    // When isFirstRequest is true, the model starts from the first page (isRefresh) and the
    // adapter's list is replaced; when false, the next page is appended. finishLoadMore runs on
    // both success and error, so the footer never stays busy.
    mTopicDetailModel?.getTopicCommentData(
        postId = articleId,
        isRefresh = isFirstRequest,
        onSuccess = { comments, haveNext ->
          mBinding.refreshView.finishLoadMore()
          if (isFirstRequest) {
            // An empty first page hides both the list and its header label.
            if (comments.isNotEmpty()) {
              mCommentAdapter.setNewData(comments)
              mBinding.commentRv.visibility = View.VISIBLE
              mBinding.allCommentTv.visibility = View.VISIBLE
            } else {
              mBinding.commentRv.visibility = View.GONE
              mBinding.allCommentTv.visibility = View.GONE
            }
          } else {
            if (comments.isNotEmpty()) {
              mCommentAdapter.addData(comments)
            }
          }
          if (!haveNext) {
            // Once no next page exists, the footer stops offering load-more; nothing in this class
            // turns it back on.
            mBinding.refreshView.setNoMoreData(true)
          }
        },
        onError = {
          mBinding.refreshView.finishLoadMore()
        },
        onLoading = {
        }
    )
  }

  private fun getArticleDetail(postId: Long) {
    // On success, mDetailsBean must be set before initArticle and getArticleDynamicInfo: the cover
    // code reads it, and getArticleDynamicInfo does nothing while it is null. The two failure
    // callbacks differ only in the message; in both cases the more button stays hidden, so sharing
    // needs a loaded post.
    mTopicDetailModel?.getTopicDetail(
        postId = postId,
        onSuccess = { detailsBean: DetailsBean ->
          mDetailsBean = detailsBean
          initArticle(detailsBean)
          //获取动态信息
          getArticleDynamicInfo(postId)
          //获取评论
          getArticleComment(postId, true)
          mBinding.loadingView1.visibility = View.GONE
          mBinding.refreshView.visibility = View.VISIBLE
          mBinding.rlNoData.visibility = View.GONE
          mBinding.btnMore.visibility = View.VISIBLE
        },
        onError = {
          mBinding.loadingView1.visibility = View.GONE
          mBinding.refreshView.visibility = View.GONE
          mBinding.rlNoData.visibility = View.VISIBLE
          mBinding.btnMore.visibility = View.GONE
          mBinding.tvNodata.setText(R.string.article_unstorage_tips)
        },
        onHadDelete = {
          mBinding.loadingView1.visibility = View.GONE
          mBinding.refreshView.visibility = View.GONE
          mBinding.rlNoData.visibility = View.VISIBLE
          mBinding.btnMore.visibility = View.GONE
          mBinding.tvNodata.setText(R.string.notdata)
        }
    )
  }

  /**
   * 获取文章动态信息
   */
  private fun getArticleDynamicInfo(articleId: Long) {
    // Passes the current bean to the model and, on success, redraws the like panel; errors are
    // ignored and the panel stays as it was.
    mDetailsBean?.also { bean ->
      mTopicDetailModel?.getTopicDynamicData(
          postId = articleId,
          detail = bean,
          onSuccess = {
            initDynamicData()
          },
          onError = {

          }
      )
    }
  }

  /**
   * Counts how many 40dp avatars fit in the screen width less 100dp, capped at 7. Example: 1080px
   * at density 3 gives 120px items and (1080 − 300) / 120 = 6 by integer division, so 6 avatars.
   */
  private fun getZanListCount(): Int {
    val itemWidth = CommonUtils.dip2px(this, 40f)
    val count =
      (AppConstants.main_screenWidth - CommonUtils.dip2px(this, 100f)) / itemWidth
    return Math.min(7, count)
  }

  /**
   * 设置文章详情内容
   */
  private fun initArticle(detailBean: DetailsBean) {
    // Any exception while binding the body or header is printed and swallowed, so a bad field
    // leaves a partly filled page instead of crashing it.
    try {
      //设置网页内容
      bindWebViewData(detailBean)
      //头部信息 如果是图文有封面
      bindPostArticleData(detailBean)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  private fun initData() {
    mTopicDetailModel = TopicDetailModel(this)
    // A missing extras bundle yields -1 and closes the page. Bundle.getLong returns 0 when only
    // the key is absent, so 0 passes the check and is requested.
    mPostId = intent.extras?.getLong(POST_ID) ?: -1
    if (mPostId!! >= 0) {
      getArticleDetail(mPostId!!)
    } else {
      finish()
    }
  }

  private fun initDynamicData() {
    // Needs the post to be loaded; it is only reached from the success paths of the like and
    // dynamic-data requests.
    val detailBean = mDetailsBean!!

    //点赞
    if (detailBean.is_liked == 0) {
      CommonUtils.setViewSelector(mBinding.likeImgContainer, CommonUtils.dip2px(this, 54f))
      mBinding.likeImg.setImageResource(R.drawable.pinglun_dianzan_heart_bg)
    } else {
      CommonUtils.setViewSelectorBg(
          mBinding.likeImgContainer,
          ContextCompat.getColor(this, R.color.transparent),
          CommonUtils.dip2px(this, 54f)
      )
      mBinding.likeImg.setImageBitmap(CommonUtils.getColorBitmap(
          BitmapFactory.decodeResource(
              resources,
              R.drawable.pinglun_dianzan_heart_bg
          ),
          AppConstants.theme_IconColor
      ))
    }

    // 读取点赞 数据
    mBinding.likeUserContainer.removeAllViews()
    // The avatar row was cleared just above, so redraws after a like do not stack avatars.
    if (detailBean.num_like < 1) { //没有人点赞
      mBinding.likeUserContainer.visibility = View.GONE
      mBinding.likeCountTxt.text = getString(R.string.dizan_baifu_tips)
    } else {
      mBinding.likeCountTxt.text =
        getString(R.string.dizan_tips, FormatUtils.formatNumberCh(detailBean.num_like.toLong()))
      // A positive count can still come with no liker list; then only the count text shows.
      if (detailBean.zanList.isNotEmpty()) {
        //显示点赞用户头像
        val params = LinearLayout.LayoutParams(
            resources.getDimensionPixelSize(
                R.dimen.avatar_default_width
            ), ViewGroup.LayoutParams.MATCH_PARENT
        )
        params.setMargins(
            resources.getDimensionPixelSize(R.dimen.common_vertical_gap),
            0,
            resources.getDimensionPixelSize(R.dimen.common_vertical_gap),
            0
        )
        // Draws as many avatars as fit (getZanListCount), followed by one more-button that shares
        // the same layout params.
        val canShowUserSize = Math.min(getZanListCount(), detailBean.zanList.size)
        mBinding.likeUserContainer.visibility = View.VISIBLE
        for (i in 0 until canShowUserSize) {
          val avatarView = AvatarView(this)
          val bean = detailBean.zanList[i]
          avatarView.setImageUrl(bean.avatar)
          avatarView.root.layoutParams = params
          mBinding.likeUserContainer.addView(avatarView.root)
        }

        //更多按钮
        val moreImg = ImageView(this)
        moreImg.layoutParams = params
        moreImg.setImageResource(R.drawable.btn_comment_list)
        // Opens the liker list when likers exist. The like branch runs only if the list was
        // emptied after drawing, because this button is built only when zanList was non-empty.
        moreImg.setOnClickListener {
          mDetailsBean?.let {
            if (it.zanList.size > 0) {
              val intent = Intent(this, ZanListActivity::class.java)
              intent.putExtra("postId", it.tid)
              startActivity(intent)
            } else {
              //点赞
              doDianOrCancel()
            }
          }
        }
        mBinding.likeUserContainer.addView(moreImg)
      } else {
        mBinding.likeUserContainer.visibility = View.GONE
      }
    }
  }

  private fun initRefreshView() {
    // Pull-to-refresh and automatic load-more are off, so the user must pull the footer to fetch
    // the next comment page.
    mBinding.refreshView.setEnableRefresh(false)
    mBinding.refreshView.setEnableAutoLoadMore(false)
    //底部刷新样式
    val loadMoreFooter = WeLoadMoreFooter(this).apply {
      setTextSizeTitle(14f)
      setDrawableArrowSize(14f)
      setDrawableProgressSize(16f)
      setFinishDuration(50)
    }
    mBinding.refreshView.setRefreshFooter(
        loadMoreFooter, -1,
        resources.getDimensionPixelSize(R.dimen.refresh_footer_height)
    )

    //加载更多回调
    mBinding.refreshView.setOnLoadMoreListener { _ ->
      mDetailsBean?.also {
        getArticleComment(it.tid.toLong(), false)
      }
    }
  }

  private fun initShareMore() {
    // The report entry is offered only when the post has loaded; passing null leaves the more menu
    // without it.
    val jubaoArray = if (mDetailsBean != null) intArrayOf(1) else null
    sharePopWindow!!.initShareMore(jubaoArray) { _, i ->
      when (i) {
        10 -> ShareDialog.shareUtils.doShare("other_share_type")
        // Sends a report for the post's tid and shows the model's result text as a toast.
        1 -> {
          mTopicDetailModel?.doJuBao(
              tid = mDetailsBean!!.tid,
              onResult = { result ->
                CommonUtils.Toast(this, result)
              }
          )
        }

      }
    }
  }

  private fun initView() {
    setTheme(mBinding.llRoot)

    CommonUtils.setNavIconColor(mBinding.btnBack, this)
    CommonUtils.setNavIconColor(mBinding.btnMore, this)

    mBinding.btnBack.setOnClickListener {
      finish()
    }
    //初始化CommentWebView
    initWebView()

    //初始化评论列表
    mBinding.commentRv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    mBinding.commentRv.adapter = mCommentAdapter
    // Nested scrolling is off so that the list moves with the surrounding refresh layout instead
    // of scrolling on its own.
    mBinding.commentRv.isNestedScrollingEnabled = false

    //初始化刷新列表
    initRefreshView()

    mBinding.likeImgContainer.setOnClickListener {
      doDianOrCancel()
    }

    // Ignored until the post has loaded; the empty type makes showShareDialog open the dialog
    // instead of sharing straight to one channel.
    mBinding.btnMore.setOnClickListener {
      if (mDetailsBean != null) {
        showShareDialog("")
      }
    }
  }

  private fun initWebView() {
    // Fetched here because playMusic uses it with !!, so this must run before any post can load.
    mAudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
    mBinding.contentWb.setIsNeedReceive(true)
    mBinding.contentWb.setOverScrollMode(View.OVER_SCROLL_NEVER)
    mBinding.contentWb.setIsNeedLoadRemoveAdJs(this, true)
    mBinding.contentWb.setVerticalScrollBarEnabled(false)
    mBinding.contentWb.setHorizontalScrollBarEnabled(false)
    mBinding.contentWb.setScrollContainer(false)
    mBinding.contentWb.setBackgroundColor(Color.TRANSPARENT)
    mBinding.contentWb.setPadding(0, 0, 0, 0)
    // true is always returned, so the WebView never follows a link on its own. Share links with
    // the WEB_LIZHI_SHARE prefix are dropped. When hasTouchWebViewLink is set, a link opens in
    // WebViewActivity unless checkIfSpecialUrl handles it; otherwise the URL is loaded into this
    // same view.
    mBinding.contentWb.webViewClient = object : WebViewClient() {
      override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (!TextUtils.isEmpty(url)) {
          //分享链接直接拦截，不做处理
          if (url.startsWith(CommonUtils.WEB_LIZHI_SHARE)) {
          } else if (mBinding.contentWb.hasTouchWebViewLink) {
            if (!CommonUtils.checkIfSpecialUrl(this@TopicDetailActivity, url)) {
              val intent = Intent(
                  this@TopicDetailActivity,
                  WebViewActivity::class.java
              )
              intent.putExtra("webUrl", url)
              startActivity(intent)
            }
          } else {
            view.loadUrl(url)
          }
        }
        return true
      }
    }
    // Hidden until bindWebViewData has content to show.
    mBinding.contentWb.visibility = View.GONE
    val webSettings: WebSettings = mBinding.contentWb.settings
  }

  /**
   * 播放音乐
   */
  private fun playMusic(musicPath: String) {
    if (StringUtils.isEmptyOrNull(musicPath)) {
      return
    }
    // One player is reused for the life of the page; pause and reset return it to the idle state
    // so that setDataSource may be called again for a new track.
    if (mMediaPlayer == null) {
      mMediaPlayer = MediaPlayer()
    }
    mMediaPlayer!!.pause()
    mMediaPlayer!!.reset()
    try {
      // Focus is requested for music playback, and the result is not checked.
      mAudioManager!!.requestAudioFocus(
          mAudioFocusListener,
          AudioManager.STREAM_MUSIC,
          AudioManager.AUDIOFOCUS_GAIN
      )
      mMediaPlayer!!.setDataSource(musicPath)
      // Preparation runs in the background, and the prepared listener set below does nothing.
      mMediaPlayer!!.prepareAsync()
      mMediaPlayer!!.isLooping = true
      mMediaPlayer!!.setOnPreparedListener { }
      // Returning true marks the error as handled, so the player does not also report completion.
      mMediaPlayer!!.setOnErrorListener { _, what, _ ->
        MLog.w("playMusic error$what")
        true
      }
    } catch (e: IOException) {
      MLog.e("MediaPlayer play music error: " + e.message)
    }
  }

  private fun showShareDialog(type: String) {
    // A new dialog is built on every call and replaces any earlier one.
    sharePopWindow = ShareDialog(this)
    sharePopWindow!!.setIsShareLife(true)
    sharePopWindow!!.setStatParams("click", -9962, 9995)
    sharePopWindow!!.markExtraFlag()
    sharePopWindow!!.dismiss()
    sharePopWindow!!.prepareShow()

    // The default thumbnail size is a third of the screen width less 36dp. The first like-row
    // child is read as an ETNetworkImageView for its width; if it is not one, the exception is
    // printed and the default stays.
    var size = (AppConstants.main_screenWidth - CommonUtils.dip2px(applicationContext, 36f)) / 3
    if (mBinding.likeUserContainer.childCount > 0 && mDetailsBean!!.images != null && mDetailsBean!!.images.size <= 2) {
      try {
        val netImageView = mBinding.likeUserContainer.getChildAt(0) as ETNetworkImageView
        size = netImageView.viewWidth
      } catch (ex: Exception) {
        ex.printStackTrace()
      }
    }

    var imgUrl = ""
    var screenImgUrl = ""
    // The share image is the first post image, else the cover, else none; screenImgUrl is what
    // ScreenImageLoader returns for that image at the computed size.
    if (mDetailsBean!!.images != null && mDetailsBean!!.images.size > 0) {
      imgUrl = mDetailsBean!!.images[0]
      screenImgUrl =
        ScreenImageLoader.getInstance(this).getTheTargetScreenImage(mDetailsBean!!.images[0], size)
    } else if (!TextUtils.isEmpty(mDetailsBean!!.cover)) {
      imgUrl = mDetailsBean!!.cover
      screenImgUrl =
        ScreenImageLoader.getInstance(this).getTheTargetScreenImage(mDetailsBean!!.cover, size)
    }
    // Posts that are not photos share their text with the link on the next line. Photo posts share
    // text with a title and either the screen image or the bundled default picture.
    if (mDetailsBean!!.type != "PHOTO") {
      val shareLink = mDetailsBean!!.share_link
      val shareContent = mDetailsBean!!.share_content
      sharePopWindow!!.setShareContent(
          """
                $shareContent
                $shareLink
                """.trimIndent(), "", screenImgUrl, shareLink
      )
      sharePopWindow!!.setCustomText(shareContent + this.getString(R.string.share_from_douqu))
    } else {
      if (!TextUtils.isEmpty(screenImgUrl)) {
        sharePopWindow!!.setShareContent(
            mDetailsBean!!.share_content, getString(R.string.share_title),
            screenImgUrl, mDetailsBean!!.share_link
        )
      } else {
        sharePopWindow!!.setShareContentWithCode(
            mDetailsBean!!.share_content, getString(R.string.share_title),
            R.drawable.share_default_img, mDetailsBean!!.share_link
        )
      }
      sharePopWindow!!.setCustomText(mDetailsBean!!.share_content)
    }
    if (!TextUtils.isEmpty(imgUrl)) {
      ShareDialog.shareUtils.setShareNetImg(imgUrl)
    }

    // prepareShow runs again now that the content is set, and initShareMore then attaches the menu
    // before the type picks a channel.
    sharePopWindow!!.prepareShow()
    initShareMore()
    // Each named type shares straight to its channel without showing the dialog; any other value,
    // including the empty string, shows the dialog.
    when (type) {
      "qq" -> ShareDialog.shareUtils.doShare("qq")
      "wx" -> ShareDialog.shareUtils.doShare("wx")
      "pyq" -> ShareDialog.shareUtils.doShare("pyq")
      "copy" -> ShareDialog.shareUtils.doShare("cpty_2_clip")
      "qzone" -> ShareDialog.shareUtils.doShare("qq_zone")
      "weibo" -> ShareDialog.shareUtils.doShare("weibo")
      else -> sharePopWindow!!.show()
    }
  }

  /**
   * Called when the activity is first created.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This is the first access to the lazy binding, so the layout is inflated here.
    setContentView(mBinding.root)
    // initView comes before initData so that the audio manager, WebView client and load-more
    // listener exist before the post request can answer.
    initView()
    initData()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Releases the model, dialog events, player and audio focus, then the WebView; any exception
    // is swallowed so teardown never throws.
    try {
      mTopicDetailModel?.onClear()
      mTopicDetailModel = null
      sharePopWindow?.unregisterEvents()
      // The looping article music stops with the page.
      mMediaPlayer?.release()
      mMediaPlayer = null
      mAudioManager?.abandonAudioFocus(mAudioFocusListener)
      mBinding.contentWb.stopLoading()
      mBinding.contentWb.setWebChromeClient(null)
      mBinding.contentWb.destroy()
    } catch (e: Exception) {
    }
  }

  override fun onPause() {
    super.onPause()
    try {
      // The WebView is paused along with the page, and the flag records it for onResume.
      mBinding.contentWb.onPause()
      mWebViewPause = true
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun onResume() {
    super.onResume()
    try {
      if (mWebViewPause) {
        mBinding.contentWb.onResume()
        mWebViewPause = false
      }
      // A page-view event is sent on every resume, with the post id, or -1 when none was read.
      TongjiHelper.eventTongji(
          "page_view", -9965, 9995, 0, "", TongjiHelper.buildArgs(
          "topicID",
          "${mPostId ?: -1}"
      )
      )
    } catch (e: Exception) {
    }
  }
}
