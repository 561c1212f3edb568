/*
 * Gson target for one author record, also used as a row in a multi-type list. getItemType tells
 * rows apart by object identity: the two static instances mark a title row and a footer row, and
 * every other instance, including any parsed from JSON, is an ordinary author row. Nested DTO
 * classes hold scores, tags, portfolios and fame details read from the same JSON object. Integer
 * flags are read through small boolean helpers that compare against a fixed value.
 */
package com.quaveza.chirpnews.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Author implements Serializable,MultiItemEntity {

    public static final int AUTHOR = 0;//作者列表
    public static final int TITLE = 1;//作者列表标题
    public static final int FOOTER = 2;//作者列表尾部

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("author_id")
    public String authorId;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("fans_num")
    public long fansNum;

    @SerializedName("is_sub")
    public int isSub;

    @SerializedName("url")
    public String url;

    /**
     * Boxed Integer, unlike isSub, so it stays null when is_sub_cube is missing instead of
     * defaulting to 0.
     */
    @SerializedName("is_sub_cube")
    public Integer is_sub_cube;

    /**
     * Only 1 gives true; 0 or any other number gives false.
     */
    public boolean isSub() {
        return isSub == 1;
    }

    @SerializedName("is_real")
    public int isReal;

    /**
     * Only the value 2 gives true; 0 and 1 both give false.
     */
    public boolean isReal() {
        return isReal == 2;
    }

    @SerializedName("desc")
    public String desc;

    @SerializedName("source")
    public int source;

    @SerializedName("category")
    public int category;

    @SerializedName("sub_num")
    public int subNum;

    @SerializedName("rec_index")
    public float recIndex;

    @SerializedName("tags")
    public String[] tags;

    @SerializedName("cube_id")
    public long cubeId;

    @SerializedName("scores")
    public ScoresDTO scores;

    @SerializedName("famous")
    public FamousDTO famous;

    @SerializedName("is_evaluate")
    public int is_evaluate;

    @SerializedName("tag_list")
    public List<TagListDTO> tagList;

    @SerializedName("cubes")
    public List<CubesDTO> cubes;

    public static Author RECOMMAND_AUTHOR_TITLE=new Author();
    public static Author RECOMMAND_AUTHOR_FOOTER=new Author();

    @Override
    public int getItemType() {
        // Reference comparison, not equals, so a parsed author with identical fields still counts
        // as AUTHOR; e.g. RECOMMAND_AUTHOR_FOOTER returns 2 and a fresh new Author() returns 0.
        if (this==RECOMMAND_AUTHOR_TITLE)
            return TITLE;
        if (this==RECOMMAND_AUTHOR_FOOTER)
            return FOOTER;
        return AUTHOR;
    }

    /**
     * Four averaged float scores read from the scores object; each defaults to 0 when absent.
     */
    public static class ScoresDTO {
        @SerializedName("avg_score_ability")
        public float avgScoreAbility;
        @SerializedName("avg_score_interact")
        public float avgScoreInteract;
        @SerializedName("avg_score_readable")
        public float avgScoreReadable;
        @SerializedName("avg_score_way")
        public float avgScoreWay;
    }

    /**
     * Boxed Integer fields stay null when the key is missing, so callers must check before
     * unboxing.
     */
    public static class TagListDTO {
        @SerializedName("category_id")
        public Integer categoryId;
        @SerializedName("category_name")
        public String categoryName;
        @SerializedName("background_color")
        public String backgroundColor;
        @SerializedName("icon")
        public String icon;

        @SerializedName("font_color")
        public String fontColor;

        @SerializedName("is_show")
        public Integer isShow;

    }

    /**
     * Portfolio entry; the getters and setters read and write the same public fields that Gson
     * fills directly.
     */
    public static class CubesDTO {
        public String getThree_month_gain() {
            return three_month_gain;
        }

        public void setThree_month_gain(String three_month_gain) {
            this.three_month_gain = three_month_gain;
        }

        public String getYear_gain() {
            return year_gain;
        }

        public void setYear_gain(String year_gain) {
            this.year_gain = year_gain;
        }

        @SerializedName("stock_cnt")
        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public Integer getStockCnt() {
            return stockCnt;
        }

        public void setStockCnt(Integer stockCnt) {
            this.stockCnt = stockCnt;
        }

        @SerializedName("id")
        public Integer id;


        @SerializedName("cube_name")
        public String name;
        @SerializedName("income")
        public String income;

        @SerializedName("stock_cnt")
        public int stockCnt;

        @SerializedName("year_gain")
        public String year_gain;

        @SerializedName("three_month_gain")
        public String three_month_gain;
    }


    /**
     * Fields carry no annotations, so Gson matches JSON keys spelled exactly like the field names,
     * such as is_famous.
     */
    public static class FamousDTO{
        public int is_famous;
        public int is_new_famous;
        public String new_famous_url;
        public String famous_url;
        public String famous_title;
        public String famous_list_url;
        public String famous_desc;
    }

    /**
     * Name and count pair, with the count kept as a String as received.
     */
    public static class NewTagsDTO {
        @SerializedName("name")
        public String name;

        @SerializedName("cnt")
        public String cnt;

    }
}
