/*
 * Holds, as one shared instance, the state and requests behind two kinds of listing: a paged
 * article list for one selected category, and five home sections named Meirong, Zhongyi,
 * Liangxing, Yingyang and Yangsheng. Methods marked @InjectEvent are the entry points. Each sends
 * a request whose callback writes results into this object's package-visible fields and dispatches
 * a UI event. A section load clears its lists and requests recommends; later its category callback
 * calls the matching Level3Section, which requests articles for each child category. The paged
 * list caches pages per category so acricleGroup can answer from memory.
 */
package app.data;

import android.support.v4.view.ViewPager;

import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.VO.S_ArticleCategoryData;
import com.jaldenia.VO.S_catid;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.event.RequestEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ArticleSectionManager extends BasePresenter {
    /**
     * Set on the first getInstance call and returned from then on; the private constructor leaves
     * getInstance as the only way in.
     */
    private static ArticleSectionManager instance = null;


    public static ArticleSectionManager getInstance() {
        if (instance == null) {
            instance = new ArticleSectionManager();
        }
        return instance;
    }

    private ArticleSectionManager() {

    }

    private String title = "\u517b\u751f\u4e4b\u9053";


    private long lastRequestTime;

    private long lastUpdateTime;

    public ViewPager viewPager;

    /**
     * This is the category the paged list uses until setCategoryId changes it. Both acricleGroup and
     * ArticleGroupCallback read it.
     */
    int categoryId = 2848;


    public int tabIndex = 0;
    public int selectedTab = 0;
    public int scrollX = 0;
    public int scrollY = 0;
    public int loadedCount = 0;
    private int pageSize = 40;
    /**
     * page starts at 1. acricleGroup resets it when a category has no cached map, and
     * ArticleGroupCallback steps it back after an empty page.
     */
    public int page = 1;
    /**
     * Set by ArticleGroupCallback from the response Total and reset to true by setCategoryId.
     */
    public boolean hasMore = true;

    /**
     * Page map of the category being shown. Each ArticleGroupCallback response replaces it with
     * that category's map from categoryPages, or with a fresh HashMap.
     */
    Map pageArticles = new TreeMap();

    /**
     * Maps a category id to that category's own page map.
     */
    Map categoryPages = new TreeMap();

    Map extras = new TreeMap();


    private int scrollOffset = 0;
    private int listPosition = 0;


    List yangshengRecommends = new ArrayList();
    List yingyangRecommends = new ArrayList();
    List liangxingRecommends = new ArrayList();
    List zhongyiRecommends = new ArrayList();
    List meirongRecommends = new ArrayList();
    Map sectionData = new TreeMap();

    /**
     * Keyed by ApiPaths section ids. Each Level3 callback overwrites its section's entry with the
     * bundles it built, then appends them to that section's Level3Articles list.
     */
    Map sectionItems = new TreeMap();

    List yangshengLevel3Articles = new ArrayList();
    List yangshengCategories = new ArrayList();
    List yingyangLevel3Articles = new ArrayList();
    List yingyangCategories = new ArrayList();
    List liangxingLevel3Articles = new ArrayList();
    List liangxingCategories = new ArrayList();
    List zhongyiLevel3Articles = new ArrayList();
    List zhongyiCategories = new ArrayList();
    List meirongLevel3Articles = new ArrayList();

    List<S_ArticleCategoryData> meirongCategories = new ArrayList<>();

    public boolean liangxingVisible = true;

    public boolean meirongVisible = true;

    public boolean yangshengVisible = true;
    public boolean yingyangVisible = true;
    public boolean zhongyiVisible = true;

    /**
     * Parsed _grouplist groups per section. Level3Section clears its list before each request, and
     * the Level3 callback refills it.
     */
    List yangshengCatids = new ArrayList();
    List yingyangCatids = new ArrayList();
    List liangxingCatids = new ArrayList();
    List zhongyiCatids = new ArrayList();
    List<S_catid> meirongCatids = new ArrayList<>();


    // ******设置模块首页栏目推荐********************************************
    @InjectEvent(EventCode.SectionMeirong)
    public void Meirong(RequestEvent event) {
        // Clearing recommends, categories and Level3 articles here keeps a reload from adding to
        // the previous results; catids are cleared later by Level3Section.
        meirongRecommends.clear();
        meirongCategories.clear();
        meirongLevel3Articles.clear();
        // Only the recommends request starts here. The event travels with the callback so later
        // requests can reuse its loading state.
        MeirongImageList(event);
    }

    /**
     * Asks /cms/category for children of the section's parent id with size 20.
     * MeirongCategoryCallback appends them to meirongCategories and then calls
     * MeirongLevel3Section.
     */
    public void MeirongSecondarySection(final RequestEvent event) {
        TreeMap parameters = new TreeMap();
        String categoryId = "2581";
        parameters.put("parentid", categoryId);
        parameters.put("size", "20");
        requestWithParams("/cms/category", parameters, new MeirongCategoryCallback(this, event), event.getLoadingState());
    }

    /**
     * Needs meirongCategories filled first, since it is not cleared here and supplies every catids
     * value.
     */
    public void MeirongLevel3Section(final RequestEvent event) {
        meirongCatids.clear();
        meirongLevel3Articles.clear();
        String catIds = "";
        // The query is built by hand because catids repeats. Categories with Id 11 and 12 give
        // size=3&catids=11&catids=12, and no categories give just size=3.
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append("size=3");
        for (int i = 0; i < meirongCategories.size(); i++) {
            sBuffer.append("&catids=" + meirongCategories.get(i).Id);
        }
        catIds = sBuffer.toString();
        // Sends the prebuilt query string through request, not requestWithParams;
        // CategoryListCallback handles the groups.
        request("/cms/article/_grouplist", catIds, new CategoryListCallback(this), event.getLoadingState());
    }

    /**
     * Asks _recommends for 4 items of the section's category at its own locationId; each section
     * pairs a category id with a locationId.
     */
    public void MeirongImageList(final RequestEvent event) {

        TreeMap parameters = new TreeMap();
        String categoryId = "2581";
        parameters.put("categoryid", categoryId);
        parameters.put("size", "4");
        parameters.put("locationId", "611");
        requestWithParams("/cms/article/_recommends", parameters, new MeirongBannerCallback(this, event), event.getLoadingState());
    }

    // *******************************************************************

    // ******设置模块首页栏目推荐********************************************
    @InjectEvent(EventCode.SectionZhongyi)
    public void Zhongyi(RequestEvent event) {
        // Same reset as Meirong, for the Zhongyi lists.
        zhongyiRecommends.clear();
        zhongyiCategories.clear();
        zhongyiLevel3Articles.clear();
        // As in Meirong, only the recommends request starts here.
        ZhongyiImageList(event);
    }

    public void ZhongyiSecondarySection(final RequestEvent event) {
        TreeMap parameters = new TreeMap();
        String categoryId = "4160";
        parameters.put("parentid", categoryId);
        parameters.put("size", "20");
        // ZhongyiCategoryCallback appends the children and then calls ZhongyiLevel3Section, on
        // error as well.
        requestWithParams("/cms/category", parameters, new ZhongyiCategoryCallback(this, event), event.getLoadingState());
    }

    public void ZhongyiImageList(final RequestEvent event) {

        TreeMap parameters = new TreeMap();
        String categoryId = "4160";
        parameters.put("categoryid", categoryId);
        parameters.put("size", "4");
        parameters.put("locationId", "2338");
        requestWithParams("/cms/article/_recommends", parameters, new ZhongyiBannerCallback(this, event), event.getLoadingState());
    }

    public void ZhongyiLevel3Section(final RequestEvent event) {
        zhongyiCatids.clear();
        zhongyiLevel3Articles.clear();
        String catIds = "";
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append("size=3");
        for (int i = 0; i < zhongyiCategories.size(); i++) {
            // The list is raw, so each element is cast to S_ArticleCategoryData to read Id.
            sBuffer.append("&catids=" + ((S_ArticleCategoryData) zhongyiCategories.get(i)).Id);
        }
        catIds = sBuffer.toString();

        // ZhongyiLevel3Callback matches these groups back to zhongyiCategories by Id.
        request("/cms/article/_grouplist", catIds, new ZhongyiLevel3Callback(this), event.getLoadingState());
    }

    // *******************************************************************

    // ******设置模块首页栏目推荐********************************************
    @InjectEvent(EventCode.SectionLiangxing)
    public void Liangxing(RequestEvent event) {
        // Same reset as Meirong, for the Liangxing lists.
        liangxingRecommends.clear();
        liangxingCategories.clear();
        liangxingLevel3Articles.clear();
        LiangxingImageList(event);
    }

    public void LiangxingSecondarySection(final RequestEvent event) {
        TreeMap parameters = new TreeMap();
        String categoryId = "2588";
        parameters.put("parentid", categoryId);
        parameters.put("size", "20");
        // LiangxingCategoryCallback continues to LiangxingLevel3Section on success and on error.
        requestWithParams("/cms/category", parameters, new LiangxingCategoryCallback(this, event), event.getLoadingState());
    }

    public void LiangxingImageList(final RequestEvent event) {

        TreeMap parameters = new TreeMap();
        String categoryId = "2588";
        parameters.put("categoryid", categoryId);
        parameters.put("size", "4");
        parameters.put("locationId", "523");
        requestWithParams("/cms/article/_recommends", parameters, new LiangxingBannerCallback(this, event), event.getLoadingState());
    }

    public void LiangxingLevel3Section(final RequestEvent event) {
        liangxingCatids.clear();
        liangxingLevel3Articles.clear();
        String catIds = "";
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append("size=3");
        for (int i = 0; i < liangxingCategories.size(); i++) {
            sBuffer.append("&catids=" + ((S_ArticleCategoryData) liangxingCategories.get(i)).Id);
        }
        catIds = sBuffer.toString();

        // LiangxingLevel3Callback pairs the groups with liangxingCategories and fires
        // LIANGXING_SectionUI.
        request("/cms/article/_grouplist", catIds, new LiangxingLevel3Callback(this), event.getLoadingState());
    }

    // *******************************************************************

    // ******设置模块首页栏目推荐********************************************
    @InjectEvent(EventCode.SectionYingyang)
    public void Yingyang(RequestEvent event) {
        // Same reset as Meirong, for the Yingyang lists.
        yingyangRecommends.clear();
        yingyangCategories.clear();
        yingyangLevel3Articles.clear();
        YingyangImageList(event);
    }

    public void YingyangSecondarySection(final RequestEvent event) {
        TreeMap parameters = new TreeMap();
        String categoryId = "2585";
        parameters.put("parentid", categoryId);
        parameters.put("size", "20");
        // Unlike the Meirong, Zhongyi and Liangxing sections, the child categories go to
        // YingyangLevel3Callback2 rather than to a category callback.
        requestWithParams("/cms/category", parameters, new YingyangLevel3Callback2(this, event), event.getLoadingState());
    }

    public void YingyangImageList(final RequestEvent event) {

        TreeMap parameters = new TreeMap();
        String categoryId = "2585";
        parameters.put("categoryid", categoryId);
        parameters.put("size", "4");
        parameters.put("locationId", "640");
        requestWithParams("/cms/article/_recommends", parameters, new YingyangBannerCallback(this, event), event.getLoadingState());
    }

    public void YingyangLevel3Section(final RequestEvent event) {
        yingyangCatids.clear();
        yingyangLevel3Articles.clear();
        String catIds = "";
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append("size=3");
        for (int i = 0; i < yingyangCategories.size(); i++) {
            sBuffer.append("&catids=" + ((S_ArticleCategoryData) yingyangCategories.get(i)).Id);
        }
        catIds = sBuffer.toString();

        // YingyangLevel3Callback builds the bundles from yingyangCategories and fires
        // YINGYANG_SectionUI.
        request("/cms/article/_grouplist", catIds, new YingyangLevel3Callback(this), event.getLoadingState());
    }

    // *******************************************************************


    // ******设置模块首页栏目推荐********************************************
    @InjectEvent(EventCode.SectionYangsheng)
    public void Yangsheng(RequestEvent event) {
        // Same reset as Meirong, for the Yangsheng lists.
        yangshengRecommends.clear();
        yangshengCategories.clear();
        yangshengLevel3Articles.clear();
        YangshengImageList(event);
    }

    public void YangshengSecondarySection(final RequestEvent event) {
        TreeMap parameters = new TreeMap();
        String categoryId = "2583";
        parameters.put("parentid", categoryId);
        parameters.put("size", "20");
        // As in Yingyang, the child categories go to YangshengLevel3Callback2.
        requestWithParams("/cms/category", parameters, new YangshengLevel3Callback2(this, event), event.getLoadingState());
    }

    public void YangshengImageList(final RequestEvent event) {
        TreeMap parameters = new TreeMap();
        String categoryId = "2583";
        parameters.put("categoryid", categoryId);
        parameters.put("size", "4");
        parameters.put("locationId", "733");
        requestWithParams("/cms/article/_recommends", parameters, new YangshengBannerCallback(this, event), event.getLoadingState());
    }

    public void YangshengLevel3Section(final RequestEvent event) {
        yangshengCatids.clear();
        yangshengLevel3Articles.clear();
        String catIds = "";
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append("size=3");
        for (int i = 0; i < yangshengCategories.size(); i++) {
            sBuffer.append("&catids=" + ((S_ArticleCategoryData) yangshengCategories.get(i)).Id);//设置栏目列表
        }
        catIds = sBuffer.toString();
        // YangshengLevel3Callback builds the bundles from yangshengCategories and fires
        // YANGSHENG_SectionUI.
        request("/cms/article/_grouplist", catIds, new YangshengLevel3Callback(this), event.getLoadingState());
    }

    // *******************************************************************

    public void setCategoryId(int categoryId) {
        // hasMore is reset for the new category but page is not. acricleGroup sets page to 1 only
        // when this category has no cached page map.
        this.hasMore = true;
        this.categoryId = categoryId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Replaces the cache map itself; acricleGroup and ArticleGroupCallback both read and write
     * whatever map is set here.
     */
    public void setCategoryPages(Map categoryPages) {
        this.categoryPages = categoryPages;
    }


    @InjectEvent(EventCode.AcricleGroup)
    public void acricleGroup(RequestEvent event) {
        // On a cache hit, the category's map already holds key page + categoryId (page 1 of 2848
        // is 2849). AcricleGroupUI is then dispatched at once and no request is sent.
        if (categoryPages.containsKey(categoryId) && categoryPages.get(categoryId) != null) {
            Map datas = (Map) categoryPages.get(categoryId);
            if (datas.containsKey(page + categoryId)) {
                IntValueEvent e = new IntValueEvent(EventCode.AcricleGroupUI);
                DispatchEvent(e);
                return;
            }
        } else
            page = 1;

        TreeMap parameters = new TreeMap();
        parameters.put("catids", "" + categoryId);
        parameters.put("size", "" + this.getPageSize());
        // Values go out as strings, hence the empty-string concatenation.
        parameters.put("page", "" + page);

        // ArticleGroupCallback stores the reply under the same page + categoryId key checked
        // above, so a repeat of this page is served from the cache.
        requestWithParams("/cms/article/_grouplist", parameters,
                new ArticleGroupCallback(this),
                event.getLoadingState());
    }


    public String getTitle() {
        return title;
    }

    /**
     * Read by acricleGroup for size and by ArticleGroupCallback for hasMore, so changing it
     * between pages changes both.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Stores the caller's map itself, so later changes through either reference are shared.
     */
    public void setExtras(Map extras) {
        this.extras = extras;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }


    public void setSectionData(Map sectionData) {
        this.sectionData = sectionData;
    }


    public int getPageSize() {
        return pageSize;
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    public Map getCategoryPages() {
        return categoryPages;
    }

    public Map getExtras() {
        return extras;
    }


    /**
     * This getter and the ones below return the fields themselves, not copies, so callers see and
     * can change the live lists.
     */
    public List getYangshengRecommends() {
        return yangshengRecommends;
    }

    public List getYingyangRecommends() {
        return yingyangRecommends;
    }

    public List getLiangxingRecommends() {
        return liangxingRecommends;
    }

    public List getZhongyiRecommends() {
        return zhongyiRecommends;
    }

    public List getMeirongRecommends() {
        return meirongRecommends;
    }

    public Map getSectionData() {
        return sectionData;
    }

    public List getYangshengLevel3Articles() {
        return yangshengLevel3Articles;
    }

    public List getYangshengCategories() {
        return yangshengCategories;
    }

    public List getYingyangLevel3Articles() {
        return yingyangLevel3Articles;
    }

    public List getYingyangCategories() {
        return yingyangCategories;
    }

    public List getLiangxingLevel3Articles() {
        return liangxingLevel3Articles;
    }

    public List getLiangxingCategories() {
        return liangxingCategories;
    }

    public List getZhongyiLevel3Articles() {
        return zhongyiLevel3Articles;
    }

    public List getZhongyiCategories() {
        return zhongyiCategories;
    }

    public List getMeirongLevel3Articles() {
        return meirongLevel3Articles;
    }


    @InjectEvent(EventCode.UpDataAcricleGroup)
    public void updataacricleGroup(RequestEvent event) {

        // Always asks for page 1 with size 40, whatever page and pageSize hold, and leaves both
        // fields unchanged. ArticleListCallback handles the reply.
        TreeMap parameters = new TreeMap();
        parameters.put("catids", "" + this.categoryId);
        parameters.put("size", "" + 40);
        parameters.put("page", "" + 1);

        requestWithParams("/cms/article/_grouplist", parameters,
                new ArticleListCallback(this),
                event.getLoadingState());
    }

    public List getMeirongCategories() {
        return meirongCategories;
    }

    public List getYangshengCatids() {
        return yangshengCatids;
    }

    public List getYingyangCatids() {
        return yingyangCatids;
    }

    public List getLiangxingCatids() {
        return liangxingCatids;
    }

    public List getZhongyiCatids() {
        return zhongyiCatids;
    }

    public List getMeirongCatids() {
        return meirongCatids;
    }

}
