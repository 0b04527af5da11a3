/*
 * Holds the application's Chinese interface text as instance fields. These cover button labels,
 * the menus built from them, and the labels and prompts for the health, exercise and food
 * calculators. They also hold the exercise and food name lists, their category names, and the help
 * text.
 */
package unnamed;

public final class UiStrings {

  public String ok = "确定";

  public String back = "返回";

  /**
   * Private, like help and listLabel, because outside their own declarations only the menu arrays
   * below read them.
   */
  private String calculate = "计算";

  public String reset = "重置";

  private String help = "帮助";

  public String delete = "删除";

  public String select = "选择";

  public String options = "选项";

  public String exit = "退出";

  private String listLabel = "清单";

  /**
   * Field initializers run in textual order, so these arrays copy strings that are already set. If
   * they were moved above those fields, they would hold null. Each array keeps its own references,
   * so assigning a new string to ok or back later does not change okBackOptions.
   */
  public String[] homeMenu = {calculate, reset, help, back},
          exerciseMenu = {calculate, listLabel, reset, help, back},
          foodMenu = {calculate, listLabel, reset, help, back},
          okBackOptions = {ok, back};

  /**
   * Three calculator titles, for exercise, calories and health, matching the three calculators
   * described in the help text.
   */
  public String[] calculatorNames = {
          "运动计算器", "热量计算器", "健康计算器"
  };

  public String genderLabel = "性别:";

  public String male = "男";

  public String female = "女";

  public String ageLabel = "年龄:";

  public String heightLabel = "身高:";

  public String weightLabel = "体重:";

  public String lightActivityLabel = "轻量活动:";

  public String moderateActivityLabel = "中量活动:";

  public String heavyActivityLabel = "大量活动:";

  public String enterAgePrompt = "请输入您的年龄";

  public String enterHeightPrompt = "请输入您的身高";

  public String enterWeightPrompt = "请输入您的体重";

  public String basalRateLabel = "基本代谢率：";

  public String dailyCaloriesLabel = "日热量需要：";

  public String kcalUnit = "千卡";

  public String[] exerciseNames = {
          "散步", "走路5m/h", "爬坡8度", "爬坡15度", "下坡8度", "下坡20度", "骑马", "踢毽子", "练武术",
          "攀岩", "高尔夫", "滑水", "滑雪8km/h", "滑雪15km/h", "跳绳", "练哑铃", "练杆铃", "综合器械",
          "臂肌锻练", "胸背肌锻炼", "腰腹肌锻炼", "腿部肌锻炼", "国标舞蹈", "华尔兹舞", "健身舞蹈",
          "跑步8km/h", "跑步12km/h", "跑步16km/h", "跑步20km/h", "仰卧起坐", "引体向上", "呼啦圈",
          "篮球", "羽毛球", "乒乓球", "保龄球", "台球", "沙滩排球", "壁球", "足球", "排球", "棒球",
          "网球", "蛙泳", "蝶泳", "仰泳", "自由泳", "柔软体操", "瑜珈", "体能训练", "骑单车慢速",
          "骑单车中速", "休息", "园艺", "扫地", "拖地", "溜冰", "划船", "爬楼梯", "滑轮", "游乐园玩耍",
          "玩电子游戏", "郊游"
  };

  /**
   * Hint that exercise durations are typed with the digit keys, in minutes as labelled by
   * minutesUnit.
   */
  public String enterExerciseDurationHint = "用数字键输入运动时长";

  public String minutesUnit = "分钟";

  public String exerciseListTitle = "运动清单";

  /**
   * Five exercise categories: outdoor, fitness, ball games, indoor and leisure.
   */
  public String[] environmentNames = {"户外", "健身", "球类", "室内", "休闲"};

  public String enterFoodGramsHint = "用数字键输入食物克数";

  public String foodListTitle = "食物清单";

  /**
   * Text for a total under one kilocalorie; the next field is for a total over one million
   * kilocalories.
   */
  public String belowOneKcalMessage = "不足1千卡";

  public String overLimitMessage = "超过1000000千卡";

  public String resultTitle = "计算结果";

  /**
   * Seven food categories: staples, vegetables, fruit, protein, seafood, fats, and snacks and
   * drinks.
   */
  public String[] foodCategoryNames = {
          "主食", "蔬菜", "水果", "蛋白类", "水产", "油脂", "点心饮料"
  };

  public String[] foodNames = {
          "米饭", "稀饭", "米粉", "面条", "方便面", "葱油饼", "馒头", "烧饼", "全麦面包", "土司", "芋头",
          "马铃薯", "薯片", "玉米", "莲子", "绿豆", "红豆", "黄豆", "苦瓜", "冬瓜", "白笋", "菠菜", "丝瓜",
          "白萝卜", "花菜", "芹菜", "白菜", "黄瓜", "茄子", "青椒", "海带 ", "韭菜", "芦笋", "四季豆",
          "西兰花", "胡萝卜", "绿豆芽", "香菇", "洋葱", "芥蓝菜", "蒜苗", "豌豆", "毛豆", "西红柿", "杨桃",
          "荔枝", "桂圆", "香瓜", "橘子", "柳丁", "木瓜", "柚子", "葡萄柚", "芒果", "哈密瓜", "苹果",
          "香蕉", "葡萄", "枇杷", "桃子", "梨子", "凤梨", "西瓜", "鸡蛋", "蛋黄", "蛋白", "卤蛋", "猪肉",
          "牛肉", "鸡胸肉", "鸡腿", "鸡翅膀", "鸭肉", "猪血", "排骨", "猪脚", "火腿", "香肠", "肉丸",
          "肉脯", "肉松", "豆浆", "豆腐", "豆干", "豆皮", "油豆腐", "豆腐乳", "鲤鱼", "鳗鱼", "螃蟹", "鱿鱼",
          "鲍鱼", "带鱼", "海蜇皮", "海参", "鲑鱼", "草鱼", "小黄鱼", "虾", "牛油", "猪油", "花生油",
          "麻油", "沙拉油", "花生", "花生酱", "瓜子", "奶精", "糖", "果酱", "巧克力", "汽水", "奶油面包",
          "菠萝面包", "甜甜圈", "夹心饼干", "苏打饼干", "奶油蛋糕", "啤酒", "橙汁", "黑咖啡", "咖啡（加奶糖）",
          "酸梅汤", "冰柠檬茶", "生啤酒", "白酒", "鲜奶", "全脂奶粉", "低脂牛奶", "奶酪", "冰淇淋", "布丁",
          "酸奶"
  };

  /**
   * Four joined sections. The first covers main-screen navigation, and the others cover the
   * health, exercise and food calculators, including which keys select, enter digits, delete,
   * reset and open the list.
   */
  public String mainHelpText =
          "进入主界面后利用方向键【左右】键或【上下】键选择您要计算的栏目，利用【确定】键进入浏览。"
          +
          "健康计算器：进入『健康计算器』后，通过方向键选择需要输入的项目，利用【选择】键选择男女和运动量；在『年龄』『身高』『体重』选项中，按手机数字键即可输入数字，按【删除】键清除当前框内数字。在完成全部计算条件数据输入后，在选项中按【计算】后在屏幕正上方显示计算结果，按【重置】清空当前所有数据，按【返回】回到主界面。"
          +
          "运动计算器：进入『运动计算器』，首先弹出体重输入界面，通过手机数字键输入体重，按【确定】进入菜单。在『运动计算器』菜单中，通过【左右】键来选择运动类别，通过【上下】键来选择运动项目，只要光标在当前项目框上，按手机数字键即可输入运动时间，以分钟为单位，按【删除】键清除当前框内数字，输入完成后热量消耗结果将在屏幕上方显示。注意！您可以一次性输入多个运动项目，来得到一份综合的运动热量消耗统计，在选项中按【清单】得到一份详细您输入过的运动项目名单，按【重置】会清空当前页面所有数据，按【返回】键回到上一级界面。"
          +
          "热量计算器：进入『热量计算器』，在『热量计算器』菜单中，通过【左右】键来选择食物类别，通过【上下】来选择食物项目，只要光标在当前项目框上，按手机数字键即可输入食物重量，以克为单位，按【删除】键清除当前框内数字，输入完成后热量吸收结果将在屏幕上方显示。注意！您可以一次性输入多个食物项目，来得到一份综合的食物热量吸收统计，在选项中按【清单】得到一份详细您输入过的食物项目名单，按【重置】会清空当前页面所有数据，按【返回】回到上一级界面。";

  public String helpTitle = "帮助";
}
