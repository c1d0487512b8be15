/*
 * Resolves data binding objects for this app's layouts and maps root-view tags back to layout ids,
 * as overrides of DataBinderMapper. getDataBinder converts an R.layout id into a dense internal id
 * through INTERNAL_LAYOUT_ID_LOOKUP and requires a root tag. It then routes by (id - 1) / 50 to
 * one of five internalGetViewDataBinding helpers, and each helper compares the tag string exactly
 * before it either constructs one fixed binding class or throws. getLayoutId goes from tag to
 * R.layout id through the lazily initialized InnerLayoutIdLookup, and convertBrIdToString reads
 * names from InnerBrLookup. The three tables are written only in static initializers, so every
 * later call reads the same fixed data.
 */
package com.syvaza.arc8.android.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.ActivityFragmentBindingImpl;
import app.databinding.AuthFragmentBindingImpl;
import app.databinding.BattleResultFragmentBindingImpl;
import app.databinding.BuyTokensBinding;
import app.databinding.ChangeMonsterNameFragmentBinding;
import app.databinding.ChooseAvatarBinding;
import app.databinding.DeleteAccountBindingImpl;
import app.databinding.DisqualifiedFragmentBinding;
import app.databinding.PrizePoolOverviewBindingImpl;
import app.databinding.EditProfileBinding;
import app.databinding.LoadingListBindingImpl;
import app.databinding.GBotDetailBindingImpl;
import app.databinding.BattleGameBinding;
import app.databinding.GameRanksOverviewBindingImpl;
import app.databinding.GoodbyeBinding;
import app.databinding.HomeFragmentBindingImpl;
import app.databinding.HomeBinding;
import app.databinding.ShimmerFragmentBinding;
import app.databinding.LoginLayoutBindingImpl;
import app.databinding.LuckyEventFragmentBindingImpl;
import app.databinding.FragmentMiningGameBinding;
import app.databinding.FragmentMiningGameResultBinding;
import app.databinding.FragmentStartMiningBinding;
import app.databinding.MiningTeamBinding;
import app.databinding.MiningWalletBinding;
import app.databinding.FragmentGmeeMiningBinding;
import app.databinding.FragmentProfileMiningBinding;
import app.databinding.AuthMiningBindingImpl;
import app.databinding.EnterReferralBindingImpl;
import app.databinding.FragmentReferralUserBindingImpl;
import app.databinding.TournamentsBinding;
import app.databinding.FragmentUsersBinding;
import app.databinding.FragmentWelcomeBinding;
import app.databinding.LevelByGameBinding;
import app.databinding.GameRankRowBinding;
import app.databinding.MiningBindingImpl;
import app.databinding.MiningSessionFragmentBinding;
import app.databinding.MonsterDetailBinding;
import app.databinding.MonsterEvolutionBindingImpl;
import app.databinding.MonsterWebBindingImpl;
import app.databinding.MonsterStatsBinding;
import app.databinding.MultiAccountBindingImpl;
import app.databinding.MultiAccountResolvedBinding;
import app.databinding.NewMonsterFragmentBindingImpl;
import app.databinding.NewVersionBinding;
import app.databinding.NftCollectionDetailBindingImpl;
import app.databinding.OnboardingLayoutBindingImpl;
import app.databinding.OnboardingMonsterBindingImpl;
import app.databinding.PartnerPromotionDetailBindingImpl;
import app.databinding.PlayScreenBinding;
import app.databinding.ProfileBinding;
import app.databinding.PublicProfileBindingImpl;
import app.databinding.ReceiveCryptoBindingImpl;
import app.databinding.ReportedIssuesBinding;
import app.databinding.ResetPasswordBindingImpl;
import app.databinding.ResolveMultiAccountBinding;
import app.databinding.RussiaBlockBinding;
import app.databinding.ScanQrCodeBinding;
import app.databinding.SeasonProgressBindingImpl;
import app.databinding.SelectGameLayoutBindingImpl;
import app.databinding.SendFromInternalWalletBindingImpl;
import app.databinding.SendNftBindingImpl;
import app.databinding.SettingsFragmentBindingImpl;
import app.databinding.ShopFragmentBindingImpl;
import app.databinding.SplashBindingImpl;
import app.databinding.TechnicalLossBindingImpl;
import app.databinding.TechnicalWinBinding;
import app.databinding.TestBinding;
import app.databinding.Test2BindingImpl;
import app.databinding.TestWsBinding;
import app.databinding.LeaderboardBinding;
import app.databinding.TopUpPayBinding;
import app.databinding.TournamentLayoutBindingImpl;
import app.databinding.TournamentDetailBinding;
import app.databinding.TournamentInfoBindingImpl;
import app.databinding.TournamentRankingFragmentBindingImpl;
import app.databinding.TournamentResultBindingImpl;
import app.databinding.TransactionsBindingImpl;
import app.databinding.ProgressBindingImpl;
import app.databinding.UnlockExclusivesBinding;
import app.databinding.UnsupportedVersionBindingImpl;
import app.databinding.WalletListBinding;
import app.databinding.WhatsNewBinding;
import app.databinding.WithdrawBinding;
import app.databinding.BattleBindingImpl;
import app.databinding.TournamentCardLayoutBindingImpl;
import app.databinding.AppVersionRowBindingImpl;
import app.databinding.ImageItemBinding;
import app.databinding.TimeButtonsBinding;
import app.databinding.BigTitleRowBindingImpl;
import app.databinding.WalletAddressBindingImpl;
import app.databinding.BoxProbabilityBindingImpl;
import app.databinding.BoxBinding;
import app.databinding.ButtonViewBinding;
import app.databinding.ToggleTextBinding;
import app.databinding.NftCollectionBindingImpl;
import app.databinding.LinearRowBinding;
import app.databinding.CumulativeScoreRowBindingImpl;
import app.databinding.BalanceCardLayoutBindingImpl;
import app.databinding.SingleViewBinding;
import app.databinding.DynamicPrizePoolTierRowBindingImpl;
import app.databinding.TitleTextBinding;
import app.databinding.TextPanelBinding;
import app.databinding.WalletDetailBinding;
import app.databinding.FoodRowBindingImpl;
import app.databinding.LabelBinding;
import app.databinding.GameImageBinding;
import app.databinding.PartnerViewBinding;
import app.databinding.GameItemBindingImpl;
import app.databinding.GameWithVideoRowBindingImpl;
import app.databinding.RewardButtonPanelBinding;
import app.databinding.GBotInfoBinding;
import app.databinding.UserPhotoBinding;
import app.databinding.GetFoodButtonRowBinding;
import app.databinding.TwoTextBindingImpl;
import app.databinding.HowToPanelBinding;
import app.databinding.ToggleLayoutBinding;
import app.databinding.InGameCurrenciesRowBindingImpl;
import app.databinding.VirtualTokenBinding;
import app.databinding.InfoPanelBindingImpl;
import app.databinding.WalletDetailsBinding;
import app.databinding.SegmentedLayoutBinding;
import app.databinding.ArcButtonBinding;
import app.databinding.BoxFoodItemBinding;
import app.databinding.WalletBalanceBinding;
import app.databinding.MiningSlotBinding;
import app.databinding.MonsterBinding;
import app.databinding.ItemListBinding;
import app.databinding.LastActivityRowBindingImpl;
import app.databinding.ItemInfoBinding;
import app.databinding.LeagueBinding;
import app.databinding.SeasonRewardBinding;
import app.databinding.ListItemBindingImpl;
import app.databinding.ItemDetailsBinding;
import app.databinding.FourPanelBinding;
import app.databinding.LuckyEventBindingImpl;
import app.databinding.GenericItemBinding;
import app.databinding.MonsterItemBinding;
import app.databinding.ItemFrameBinding;
import app.databinding.NftCollectionRowBindingImpl;
import app.databinding.NftItemBinding;
import app.databinding.NftsCarouselRowBindingImpl;
import app.databinding.ButtonBinding;
import app.databinding.TitledListBinding;
import app.databinding.PartnerItemBindingImpl;
import app.databinding.PartnerBindingImpl;
import app.databinding.PartnerCardBindingImpl;
import app.databinding.CardItemBinding;
import app.databinding.PartnershipTournamentsRowBindingImpl;
import app.databinding.UserActivityItemBinding;
import app.databinding.PendingTopUpBinding;
import app.databinding.TimeItemBinding;
import app.databinding.BooleanRecyclerBinding;
import app.databinding.DividerListBinding;
import app.databinding.ImageBinding;
import app.databinding.PiggyBankItemBindingImpl;
import app.databinding.ItemDetailBinding;
import app.databinding.CurrentLeagueBinding;
import app.databinding.UserInfoBindingImpl;
import app.databinding.BoxDetailBinding;
import app.databinding.ListTabsBinding;
import app.databinding.PromotionBinding;
import app.databinding.PromotionsCarouselRowBindingImpl;
import app.databinding.ReportedIssueRowBinding;
import app.databinding.SeasonPassRowBindingImpl;
import app.databinding.IconLinearBinding;
import app.databinding.ItemStatusBinding;
import app.databinding.ShowFullLeaderboardRowBindingImpl;
import app.databinding.ShowLessRowBindingImpl;
import app.databinding.LayoutShowMoreRowBinding;
import app.databinding.SignOutRowBindingImpl;
import app.databinding.SwitchBindingImpl;
import app.databinding.SpaceBindingImpl;
import app.databinding.Special2TitleBindingImpl;
import app.databinding.SpecialTitleBindingImpl;
import app.databinding.BooleanRowsBinding;
import app.databinding.BooleanFlagBinding;
import app.databinding.TabsRowBindingImpl;
import app.databinding.TestSettingsRowBindingImpl;
import app.databinding.TextRowBinding;
import app.databinding.ThreeDotsRowBinding;
import app.databinding.HeaderBindingImpl;
import app.databinding.TitleForLuckyEventsRowBindingImpl;
import app.databinding.TitleBinding;
import app.databinding.TitleRowBindingImpl;
import app.databinding.ValueTextBinding;
import app.databinding.SponsoredBadgeBindingImpl;
import app.databinding.TimerBindingImpl;
import app.databinding.TooltipBindingImpl;
import app.databinding.TopEarnersChartBinding;
import app.databinding.UserProfileBinding;
import app.databinding.SimpleLinearBinding;
import app.databinding.TransactionBinding;
import app.databinding.TransactionsHeaderRowBindingImpl;
import app.databinding.ButtonListBinding;
import app.databinding.LayoutTurnamentRowBinding;
import app.databinding.RecyclerListBindingImpl;
import app.databinding.TutorialRowBindingImpl;
import app.databinding.GameCardBinding;
import app.databinding.TwoGamesWithVideoRowBindingImpl;
import app.databinding.LockBadgeBinding;
import app.databinding.TotalRewardBindingImpl;
import app.databinding.ToggleSectionBinding;
import app.databinding.StandingBinding;
import app.databinding.SimpleLinearLayoutBinding;
import app.databinding.DropdownWalletBindingImpl;
import app.databinding.ImageFrameBinding;
import app.databinding.FiveImagesBindingImpl;
import app.databinding.TournamentDashboardAvatarsBinding;
import app.databinding.MainScreenBinding;
import app.databinding.BattleDetailBindingImpl;
import app.databinding.FragmentFinishProfileBindingImpl;
import app.databinding.GameDetailBindingImpl;
import app.databinding.FragmentWebViewBindingImpl;
import app.databinding.SignUpBindingImpl;

/**
 * Resolves data binding objects for the layouts in this package. Each layout file has an internal
 * id from 1 to 200. getDataBinder turns an R.layout id into that internal id, picks one of four
 * helper methods by block of 50, checks the root view's tag and builds the binding class fixed for
 * that layout. getLayoutId goes the other way, from tag to R.layout id, and convertBrIdToString
 * names BR indices 0 to 6. All three lookup tables are static and filled once by their static
 * blocks.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 and run without gaps, in the order of the layout file names up to 195
   * (196 to 200 follow after them). 0 stays free because the SparseIntArray lookup reports absent
   * keys as 0. The id also picks the helper method through (id - 1) / 50. Inserting a layout in the
   * middle therefore renumbers every later constant, and it can push a layout across a block
   * boundary. That layout's case must then move to the next helper, or it silently yields null.
   */
  private static final int LAYOUT_ACTIVITYMAINTABBAR = 1;

  /**
   * All these constants are private, so no other class can depend on their values. Renumbering
   * them affects only this file's lookup table and the helper switches, and each case must move
   * with its id into whichever helper (id - 1) / 50 then selects.
   */
  private static final int LAYOUT_FRAGMENTACTIVITY = 2;

  private static final int LAYOUT_FRAGMENTAUTH = 3;

  private static final int LAYOUT_FRAGMENTBATTLERESULT = 4;

  private static final int LAYOUT_FRAGMENTBUYTOKENS = 5;

  private static final int LAYOUT_FRAGMENTCHANGEMONSTERNAME = 6;

  private static final int LAYOUT_FRAGMENTCHOOSEAVATAR = 7;

  private static final int LAYOUT_FRAGMENTDELETEACCOUNT = 8;

  private static final int LAYOUT_FRAGMENTDISQUALIFIED = 9;

  private static final int LAYOUT_FRAGMENTDYNAMICPRIZEPOOLOVERVIEW = 10;

  private static final int LAYOUT_FRAGMENTEDITPROFILE = 11;

  private static final int LAYOUT_FRAGMENTEVENTS = 12;

  private static final int LAYOUT_FRAGMENTGBOTDETAIL = 13;

  private static final int LAYOUT_FRAGMENTGAME = 14;

  private static final int LAYOUT_FRAGMENTGAMERANKSOVERVIEW = 15;

  private static final int LAYOUT_FRAGMENTGOODBYE = 16;

  private static final int LAYOUT_FRAGMENTHOME = 17;

  private static final int LAYOUT_FRAGMENTINVENTORY = 18;

  private static final int LAYOUT_FRAGMENTLEAGUES = 19;

  private static final int LAYOUT_FRAGMENTLOGIN = 20;

  private static final int LAYOUT_FRAGMENTLUCKYEVENT = 21;

  private static final int LAYOUT_FRAGMENTMINING = 22;

  private static final int LAYOUT_FRAGMENTMININGSESSION = 23;

  private static final int LAYOUT_FRAGMENTMONSTERDETAIL = 24;

  private static final int LAYOUT_FRAGMENTMONSTEREVOLUTION = 25;

  private static final int LAYOUT_FRAGMENTMONSTERGAME = 26;

  private static final int LAYOUT_FRAGMENTMONSTERSTATS = 27;

  private static final int LAYOUT_FRAGMENTMULTIACCOUNT = 28;

  private static final int LAYOUT_FRAGMENTMULTIACCOUNTRESOLVED = 29;

  private static final int LAYOUT_FRAGMENTNEWMONSTER = 30;

  private static final int LAYOUT_FRAGMENTNEWVERSION = 31;

  private static final int LAYOUT_FRAGMENTNFTCOLLECTIONDETAIL = 32;

  private static final int LAYOUT_FRAGMENTONBOARDING = 33;

  private static final int LAYOUT_FRAGMENTONBOARDINGMONSTER = 34;

  private static final int LAYOUT_FRAGMENTPARTNERPROMOTIONDETAIL = 35;

  private static final int LAYOUT_FRAGMENTPLAY = 36;

  private static final int LAYOUT_FRAGMENTPROFILE = 37;

  private static final int LAYOUT_FRAGMENTPUBLICPROFILE = 38;

  private static final int LAYOUT_FRAGMENTRECEIVECRYPTO = 39;

  private static final int LAYOUT_FRAGMENTREPORTEDISSUES = 40;

  private static final int LAYOUT_FRAGMENTRESETPASSWORD = 41;

  private static final int LAYOUT_FRAGMENTRESOLVEMULTIACCOUNT = 42;

  private static final int LAYOUT_FRAGMENTRUSSIABLOCK = 43;

  private static final int LAYOUT_FRAGMENTSCANQRCODE = 44;

  private static final int LAYOUT_FRAGMENTSEASONPROGRESS = 45;

  private static final int LAYOUT_FRAGMENTSELECTGAME = 46;

  private static final int LAYOUT_FRAGMENTSENDFROMINTERNALWALLET = 47;

  private static final int LAYOUT_FRAGMENTSENDNFT = 48;

  private static final int LAYOUT_FRAGMENTSETTINGS = 49;

  /**
   * This is the last id of block 0: (50 - 1) / 50 = 0 sends fragment_shop to
   * internalGetViewDataBinding0, while 51 on the next line already gives 1. A case for any id
   * outside 1 to 50 placed in internalGetViewDataBinding0 would never be reached from
   * getDataBinder.
   */
  private static final int LAYOUT_FRAGMENTSHOP = 50;

  /**
   * This is the first id of block 1. (51 - 1) / 50 = 1, so fragment_splash is built by
   * internalGetViewDataBinding1, whose switch runs from here to 100.
   */
  private static final int LAYOUT_FRAGMENTSPLASH = 51;

  private static final int LAYOUT_FRAGMENTTECHNICALLOSS = 52;

  private static final int LAYOUT_FRAGMENTTECHNICALWIN = 53;

  private static final int LAYOUT_FRAGMENTTEST = 54;

  private static final int LAYOUT_FRAGMENTTEST2 = 55;

  private static final int LAYOUT_FRAGMENTTESTWS = 56;

  private static final int LAYOUT_FRAGMENTTOPEARNERSLEADERBOARD = 57;

  private static final int LAYOUT_FRAGMENTTOPUPARC8PAY = 58;

  /**
   * This is fragment_tournament. The resource fragment_tournaments, one letter longer, is a
   * separate layout with id 203, handled by internalGetViewDataBinding4 and building a different
   * class.
   */
  private static final int LAYOUT_FRAGMENTTOURNAMENT = 59;

  private static final int LAYOUT_FRAGMENTTOURNAMENTDETAIL = 60;

  private static final int LAYOUT_FRAGMENTTOURNAMENTINFO = 61;

  private static final int LAYOUT_FRAGMENTTOURNAMENTRANKING = 62;

  private static final int LAYOUT_FRAGMENTTOURNAMENTRESULT = 63;

  private static final int LAYOUT_FRAGMENTTRANSACTIONS = 64;

  private static final int LAYOUT_FRAGMENTTUTORIAL = 65;

  private static final int LAYOUT_FRAGMENTUNLOCKEXCLUSIVES = 66;

  private static final int LAYOUT_FRAGMENTUNSUPPORTEDVERSION = 67;

  private static final int LAYOUT_FRAGMENTWALLET = 68;

  private static final int LAYOUT_FRAGMENTWHATSNEW = 69;

  private static final int LAYOUT_FRAGMENTWITHDRAW = 70;

  private static final int LAYOUT_LAYOUTACTIVEBATTLEROW = 71;

  private static final int LAYOUT_LAYOUTACTIVETOURNAMENTROW = 72;

  private static final int LAYOUT_LAYOUTAPPVERSIONROW = 73;

  /**
   * Two resources key to 74 in INTERNAL_LAYOUT_ID_LOOKUP: layout_avatar_row and item_avatar. The
   * single case for 74 builds both, so both need the root tag layout/layout_avatar_row_0. Despite
   * its similar name, item_avatar_new keys to 141 instead.
   */
  private static final int LAYOUT_LAYOUTAVATARROW = 74;

  private static final int LAYOUT_LAYOUTBIGMULTIACCOUNTSUSPICIONROW = 75;

  private static final int LAYOUT_LAYOUTBIGTITLEROW = 76;

  private static final int LAYOUT_LAYOUTBLOCKCHAINTRANSACTIONSROW = 77;

  /**
   * 78 is also the value for view_holder_probability. A call with that resource runs the
   * layout_box_propability_row case. A wrong tag then produces a message that names
   * layout_box_propability_row, not the resource the caller passed in.
   */
  private static final int LAYOUT_LAYOUTBOXPROPABILITYROW = 78;

  /**
   * layout_streak_box_item also keys to 79. It therefore needs the tag
   * layout/layout_box_reward_row_0 and yields BoxBinding, like the layout it shares the id with.
   */
  private static final int LAYOUT_LAYOUTBOXREWARDROW = 79;

  /**
   * item_button also keys to 80. Both resources build ButtonViewBinding, and only under the tag
   * layout/layout_button_row_0.
   */
  private static final int LAYOUT_LAYOUTBUTTONROW = 80;

  private static final int LAYOUT_LAYOUTCHOOSEGAMEBUTTONROW = 81;

  private static final int LAYOUT_LAYOUTCOLLECTIONROW = 82;

  private static final int LAYOUT_LAYOUTCOMMUNITYROW = 83;

  private static final int LAYOUT_LAYOUTCUMULATIVESCOREROW = 84;

  private static final int LAYOUT_LAYOUTCURRENCYROW = 85;

  /**
   * Three resources key to 86: layout_divider_row, item_divider and layout_streak_header_item. All
   * three yield SingleViewBinding and require the tag layout/layout_divider_row_0. Of the three,
   * only layout_divider_row can come back from getLayoutId, because InnerLayoutIdLookup holds just
   * that tag.
   */
  private static final int LAYOUT_LAYOUTDIVIDERROW = 86;

  /**
   * holder_reward_tournament_dynamic_prize_pool_tier also keys to 87. It reaches the case that
   * expects layout/layout_dyanmic_prize_pool_tier_row_0, and that tag must stay spelled exactly as
   * in the case, since matching goes character by character.
   */
  private static final int LAYOUT_LAYOUTDYANMICPRIZEPOOLTIERROW = 87;

  private static final int LAYOUT_LAYOUTEMPTYISSUESROW = 88;

  private static final int LAYOUT_LAYOUTEMPTYROW = 89;

  private static final int LAYOUT_LAYOUTEXTERNALWALLETROW = 90;

  private static final int LAYOUT_LAYOUTFOODROW = 91;

  private static final int LAYOUT_LAYOUTFOODWILLEXPIREROW = 92;

  private static final int LAYOUT_LAYOUTGAMEHORIZONTALROW = 93;

  private static final int LAYOUT_LAYOUTGAMEPARTNERROW = 94;

  private static final int LAYOUT_LAYOUTGAMEROW = 95;

  private static final int LAYOUT_LAYOUTGAMEWITHVIDEOROW = 96;

  /**
   * The constant's name and the resource it keys are spelled differently; only the R.layout
   * reference and the tag strings decide the mapping. Renaming that resource means changing its
   * R.layout reference in both static blocks and the tag string in both the case for 97 and
   * InnerLayoutIdLookup, all together, or the tag check fails at runtime.
   */
  private static final int LAYOUT_LAYOUTGAMEEPAYWALLETROW = 97;

  private static final int LAYOUT_LAYOUTGBOTNFTROW = 98;

  private static final int LAYOUT_LAYOUTGENERALSETTINGSROW = 99;

  /**
   * This is the last id of block 1: (100 - 1) / 50 = 1. The next id, 101, computes 2 and belongs
   * to another helper.
   */
  private static final int LAYOUT_LAYOUTGETFOODBUTTONROW = 100;

  /**
   * This is the first id of block 2. (101 - 1) / 50 = 2, so layout_header_of_list_row is built by
   * internalGetViewDataBinding2, even though it follows layout_get_food_button_row directly.
   */
  private static final int LAYOUT_LAYOUTHEADEROFLISTROW = 101;

  /**
   * item_how_button also keys to 102. It becomes a HowToPanelBinding only when its root carries
   * layout/layout_how_to_button_row_0.
   */
  private static final int LAYOUT_LAYOUTHOWTOBUTTONROW = 102;

  private static final int LAYOUT_LAYOUTHOWTOGETANDCLAIMVOUCHERROW = 103;

  private static final int LAYOUT_LAYOUTINGAMECURRENCIESROW = 104;

  private static final int LAYOUT_LAYOUTINGAMECURRENCYROW = 105;

  private static final int LAYOUT_LAYOUTINFOPANELBIGROW = 106;

  private static final int LAYOUT_LAYOUTINTERNALWALLETROW = 107;

  private static final int LAYOUT_LAYOUTINVENTORYROW = 108;

  private static final int LAYOUT_LAYOUTITEMBUYMONSTERROW = 109;

  /**
   * shop_view_holder_wide also keys to 110. It therefore yields BoxFoodItemBinding under the tag
   * layout/layout_item_in_shop_big_row_0.
   */
  private static final int LAYOUT_LAYOUTITEMINSHOPBIGROW = 110;

  private static final int LAYOUT_LAYOUTITEMINSHOPROW = 111;

  private static final int LAYOUT_LAYOUTITEMMININGSLOTROW = 112;

  private static final int LAYOUT_LAYOUTITEMMONSTERROW = 113;

  private static final int LAYOUT_LAYOUTITEMSINSHOPROW = 114;

  private static final int LAYOUT_LAYOUTLASTACTIVITYROW = 115;

  private static final int LAYOUT_LAYOUTLEAGUEROW = 116;

  private static final int LAYOUT_LAYOUTLEAGUESROW = 117;

  private static final int LAYOUT_LAYOUTLEVELSEASONPROGRESSROW = 118;

  private static final int LAYOUT_LAYOUTLISTITEMROW = 119;

  private static final int LAYOUT_LAYOUTLOCKEDLEAGUERANKING = 120;

  private static final int LAYOUT_LAYOUTLOSESTREAKROW = 121;

  private static final int LAYOUT_LAYOUTLUCKYEVENTROW = 122;

  private static final int LAYOUT_LAYOUTMININGGAMEPLAYTOOLBAR = 123;

  private static final int LAYOUT_LAYOUTMONSTERHEADERROW = 124;

  private static final int LAYOUT_LAYOUTMONSTERPARTROW = 125;

  private static final int LAYOUT_LAYOUTNFTCOLLECTIONROW = 126;

  private static final int LAYOUT_LAYOUTNFTROW = 127;

  private static final int LAYOUT_LAYOUTNFTSCAROUSELROW = 128;

  /**
   * no_g_bots_view also keys to 129. The case it reaches checks for layout/layout_no_gbots_row_0,
   * not for a tag built from its own name.
   */
  private static final int LAYOUT_LAYOUTNOGBOTSROW = 129;

  private static final int LAYOUT_LAYOUTONGOINGMATCHESROW = 130;

  private static final int LAYOUT_LAYOUTPARTNEREVENTROW = 131;

  private static final int LAYOUT_LAYOUTPARTNERHEADERINFOROW = 132;

  private static final int LAYOUT_LAYOUTPARTNERROW = 133;

  private static final int LAYOUT_LAYOUTPARTNERSHIPTOURNAMENTDETAILROW = 134;

  private static final int LAYOUT_LAYOUTPARTNERSHIPTOURNAMENTSROW = 135;

  private static final int LAYOUT_LAYOUTPASTACTIVITYROW = 136;

  /**
   * item_pending_top_up also keys to 137, so it shares this case, its tag requirement and
   * PendingTopUpBinding.
   */
  private static final int LAYOUT_LAYOUTPENDINGTOPUPTRANSACTIONROW = 137;

  /**
   * item_pending_withdraw also keys to 138, so it shares this case, its tag requirement and
   * TimeItemBinding.
   */
  private static final int LAYOUT_LAYOUTPENDINGWITHDRAWTRANSACTIONROW = 138;

  /**
   * layout_pending_withdraws_list also keys to 139. The tag checked is the one spelled
   * withdrawals, layout/layout_pending_withdrawals_row_0, not one built from the alias's own
   * spelling.
   */
  private static final int LAYOUT_LAYOUTPENDINGWITHDRAWALSROW = 139;

  private static final int LAYOUT_LAYOUTPERSONALINFOSETTINGSROW = 140;

  /**
   * item_avatar_new also keys to 141, which builds ImageBinding. item_avatar goes to 74 and builds
   * ImageItemBinding.
   */
  private static final int LAYOUT_LAYOUTPICKIMAGEROW = 141;

  private static final int LAYOUT_LAYOUTPIGGYBANKREWARDROW = 142;

  private static final int LAYOUT_LAYOUTPLAYSCREENINFOROW = 143;

  private static final int LAYOUT_LAYOUTPLAYSCREENLEAGUEROW = 144;

  private static final int LAYOUT_LAYOUTPROFILEHEADERROW = 145;

  private static final int LAYOUT_LAYOUTPROMOROW = 146;

  private static final int LAYOUT_LAYOUTPROMOSROW = 147;

  private static final int LAYOUT_LAYOUTPROMOTIONROW = 148;

  private static final int LAYOUT_LAYOUTPROMOTIONSCAROUSELROW = 149;

  /**
   * This is the last id of block 2: (150 - 1) / 50 = 2.
   */
  private static final int LAYOUT_LAYOUTREPORTEDISSUEROW = 150;

  /**
   * This is the first id of block 3: (151 - 1) / 50 = 3, so layout_season_pass_row is built by
   * internalGetViewDataBinding3.
   */
  private static final int LAYOUT_LAYOUTSEASONPASSROW = 151;

  private static final int LAYOUT_LAYOUTSECUREYOURPROGRESSROW = 152;

  private static final int LAYOUT_LAYOUTSHOPTITLEROW = 153;

  /**
   * holder_reward_tournament_leaderboard_show_full also keys to 154 and must carry the tag of
   * layout_show_full_leaderboard_row.
   */
  private static final int LAYOUT_LAYOUTSHOWFULLLEADERBOARDROW = 154;

  private static final int LAYOUT_LAYOUTSHOWLESSROW = 155;

  private static final int LAYOUT_LAYOUTSHOWMOREROW = 156;

  private static final int LAYOUT_LAYOUTSIGNOUTROW = 157;

  private static final int LAYOUT_LAYOUTSOUNDSSETTINGSROW = 158;

  private static final int LAYOUT_LAYOUTSPACEROW = 159;

  private static final int LAYOUT_LAYOUTSPECIAL2TITLEROW = 160;

  private static final int LAYOUT_LAYOUTSPECIALTITLEROW = 161;

  private static final int LAYOUT_LAYOUTSUPPORTSETTINGSROW = 162;

  private static final int LAYOUT_LAYOUTSWITCHACTIVITYROW = 163;

  private static final int LAYOUT_LAYOUTTABSROW = 164;

  private static final int LAYOUT_LAYOUTTESTSETTINGSROW = 165;

  private static final int LAYOUT_LAYOUTTEXTROW = 166;

  private static final int LAYOUT_LAYOUTTHREEDOTSROW = 167;

  private static final int LAYOUT_LAYOUTTITLEANDSUBTITLEROW = 168;

  private static final int LAYOUT_LAYOUTTITLEFORLUCKYEVENTSROW = 169;

  /**
   * As with 97, the constant's name differs from the resource it keys. When renaming, keep the two
   * static blocks and the case for 170 in step.
   */
  private static final int LAYOUT_LAYOUTTITLEGAMEEKINGROW = 170;

  private static final int LAYOUT_LAYOUTTITLEROW = 171;

  private static final int LAYOUT_LAYOUTTITLEWITHARC8LOGOROW = 172;

  private static final int LAYOUT_LAYOUTTITLEWITHSPONSORROW = 173;

  private static final int LAYOUT_LAYOUTTITLEWITHTIMERROW = 174;

  private static final int LAYOUT_LAYOUTTOOLTIPROW = 175;

  private static final int LAYOUT_LAYOUTTOPEARNERCHARTROW = 176;

  private static final int LAYOUT_LAYOUTTOPEARNERROW = 177;

  private static final int LAYOUT_LAYOUTTOPEARNERSHEADERROW = 178;

  /**
   * item_transaction also keys to 179. A root inflated from it must carry
   * layout/layout_transaction_row_0 to become a TransactionBinding.
   */
  private static final int LAYOUT_LAYOUTTRANSACTIONROW = 179;

  private static final int LAYOUT_LAYOUTTRANSACTIONSHEADERROW = 180;

  private static final int LAYOUT_LAYOUTTRANSACTIONSROW = 181;

  private static final int LAYOUT_LAYOUTTURNAMENTROW = 182;

  private static final int LAYOUT_LAYOUTTURNAMENTSROW = 183;

  private static final int LAYOUT_LAYOUTTUTORIALROW = 184;

  private static final int LAYOUT_LAYOUTTWOGAMESROW = 185;

  private static final int LAYOUT_LAYOUTTWOGAMESWITHVIDEOROW = 186;

  /**
   * two_nfts_view also keys to 187, so it yields LockBadgeBinding under the tag
   * layout/layout_two_nfts_row_0.
   */
  private static final int LAYOUT_LAYOUTTWONFTSROW = 187;

  private static final int LAYOUT_LAYOUTUNREADACTIVITIESHEADERROW = 188;

  private static final int LAYOUT_LAYOUTVERIFICATIONREQUESTROW = 189;

  /**
   * 190 is keyed by item_your_standing_position. The case for it checks that layout's tag, not one
   * derived from this constant's name.
   */
  private static final int LAYOUT_LAYOUTYOURSTANDINGSROW = 190;

  /**
   * The view_ layouts close the file-name order at 191 to 195.
   */
  private static final int LAYOUT_VIEWCUSTOMDROPDOWNWALLET = 191;

  /**
   * view_dropdown_wallet and view_custom_dropdown_wallet at 191 build unrelated classes,
   * DropdownWalletBindingImpl and SimpleLinearLayoutBinding.
   */
  private static final int LAYOUT_VIEWDROPDOWNWALLET = 192;

  private static final int LAYOUT_VIEWGAMEIMAGES = 193;

  private static final int LAYOUT_VIEWTOURNAMENTAVATARS = 194;

  private static final int LAYOUT_VIEWTOURNAMENTDASHBOARDAVATARS = 195;

  /**
   * Ids 196 to 200 are the layouts of the screens that inflate through this mapper but were
   * missing from it, in the order of their file names after the others. They still fall in block
   * 3, whose last id is 200. 200 is the highest id and the initial capacity of both tag tables.
   */
  private static final int LAYOUT_BATTLEDETAIL = 196;

  private static final int LAYOUT_FRAGMENTFINISHPROFILE = 197;

  private static final int LAYOUT_FRAGMENTGAMEDETAIL = 198;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 199;

  /**
   * (200 - 1) / 50 = 3 keeps sign_up in internalGetViewDataBinding3. From 201 on, (id - 1) / 50 is
   * 4.
   */
  private static final int LAYOUT_SIGNUP = 200;

  // The GMEE mining screens (ui/fragment/mining): ids from 201, built by internalGetViewDataBinding4.
  private static final int LAYOUT_FRAGMENTSTARTMINING = 201;

  private static final int LAYOUT_FRAGMENTMININGGAMERESULT = 202;

  /**
   * fragment_tournaments is a separate resource from fragment_tournament at 59. It yields
   * TournamentsBinding, not TournamentLayoutBindingImpl.
   */
  private static final int LAYOUT_FRAGMENTTOURNAMENTS = 203;

  /**
   * The ids after 200 are not contiguous. 204 to 207 are declared further down, and 208, 209 and
   * 211 to 214 have no constant. Gaps cost nothing, because only values actually put can come out
   * of the lookup. 210 still gives (210 - 1) / 50 = 4.
   */
  private static final int LAYOUT_FRAGMENTMININGGAME = 210;
  /**
   * 215 and 216 are declared before 204, which Java allows. A constant's place in the file has no
   * effect; only its value does.
   */
  private static final int LAYOUT_MININGTEAM = 215;

  private static final int LAYOUT_MININGWALLET = 216;
  // The GMEE mining lists and profile, and their own rows.
  private static final int LAYOUT_FRAGMENTGMEEMINING = 204;

  private static final int LAYOUT_FRAGMENTPROFILEMINING = 205;

  /**
   * 206 and 207 are distinct ids for two layouts whose cases both build SimpleLinearBinding, the
   * same class that 178 builds. Each still checks its own layout's tag.
   */
  private static final int LAYOUT_LAYOUTMININGSTATEROW = 206;

  private static final int LAYOUT_LAYOUTMININGUSERSROW = 207;
  /**
   * 225 is the next value in use after 216; 217 to 224 have no constant.
   */
  private static final int LAYOUT_AUTHMINING = 225;

  private static final int LAYOUT_ENTERREFERRAL = 226;

  private static final int LAYOUT_FRAGMENTREFERRALUSER = 227;
  // The users list, the welcome screen, the levels by game and its game row.
  private static final int LAYOUT_FRAGMENTUSERS = 235;

  private static final int LAYOUT_FRAGMENTWELCOME = 236;

  private static final int LAYOUT_FRAGMENTLEVELBYGAME = 237;

  /**
   * 238 is the highest id: (238 - 1) / 50 = 4. Values up to 250 would still route to
   * internalGetViewDataBinding4. 251 gives 5, for which getDataBinder's switch has no case, so
   * getDataBinder would return null with no error.
   */
  private static final int LAYOUT_LAYOUTGAMERANKROW = 238;

  /**
   * Maps R.layout ids to the internal ids above. 200 is the initial capacity and equals the number
   * of puts in the static block, so the backing arrays need not grow while filling. SparseIntArray
   * keeps its keys sorted whatever the put order and finds them by binary search. The shown code
   * never writes to it after the static block, so every later read sees the same table.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(200);

  static {
    // The whole block runs once, when DataBinderMapperImpl is initialized, so the table is
    // complete before any getDataBinder call reads it. Keys are R.layout ids and values are
    // internal ids. SparseIntArray.put replaces the value for a key already present, so a resource
    // put twice keeps only its later id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_tab_bar, LAYOUT_ACTIVITYMAINTABBAR);
    // Most puts pair a resource with the constant named after it. 97, 170 and 190 pair a resource
    // with a differently named constant, and the puts at the end of the block pair a resource with
    // another layout's constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_activity, LAYOUT_FRAGMENTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth, LAYOUT_FRAGMENTAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_battle_result, LAYOUT_FRAGMENTBATTLERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_buy_tokens, LAYOUT_FRAGMENTBUYTOKENS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_monster_name, LAYOUT_FRAGMENTCHANGEMONSTERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_avatar, LAYOUT_FRAGMENTCHOOSEAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delete_account, LAYOUT_FRAGMENTDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_disqualified, LAYOUT_FRAGMENTDISQUALIFIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dynamic_prize_pool_overview, LAYOUT_FRAGMENTDYNAMICPRIZEPOOLOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_events, LAYOUT_FRAGMENTEVENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_g_bot_detail, LAYOUT_FRAGMENTGBOTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game, LAYOUT_FRAGMENTGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_ranks_overview, LAYOUT_FRAGMENTGAMERANKSOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_goodbye, LAYOUT_FRAGMENTGOODBYE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inventory, LAYOUT_FRAGMENTINVENTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leagues, LAYOUT_FRAGMENTLEAGUES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lucky_event, LAYOUT_FRAGMENTLUCKYEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mining, LAYOUT_FRAGMENTMINING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mining_session, LAYOUT_FRAGMENTMININGSESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_monster_detail, LAYOUT_FRAGMENTMONSTERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_monster_evolution, LAYOUT_FRAGMENTMONSTEREVOLUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_monster_game, LAYOUT_FRAGMENTMONSTERGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_monster_stats, LAYOUT_FRAGMENTMONSTERSTATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_multi_account, LAYOUT_FRAGMENTMULTIACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_multi_account_resolved, LAYOUT_FRAGMENTMULTIACCOUNTRESOLVED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_monster, LAYOUT_FRAGMENTNEWMONSTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_version, LAYOUT_FRAGMENTNEWVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nft_collection_detail, LAYOUT_FRAGMENTNFTCOLLECTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding, LAYOUT_FRAGMENTONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_monster, LAYOUT_FRAGMENTONBOARDINGMONSTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_partner_promotion_detail, LAYOUT_FRAGMENTPARTNERPROMOTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_play, LAYOUT_FRAGMENTPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_public_profile, LAYOUT_FRAGMENTPUBLICPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_receive_crypto, LAYOUT_FRAGMENTRECEIVECRYPTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reported_issues, LAYOUT_FRAGMENTREPORTEDISSUES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_password, LAYOUT_FRAGMENTRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_resolve_multi_account, LAYOUT_FRAGMENTRESOLVEMULTIACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_russia_block, LAYOUT_FRAGMENTRUSSIABLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_qr_code, LAYOUT_FRAGMENTSCANQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_season_progress, LAYOUT_FRAGMENTSEASONPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_game, LAYOUT_FRAGMENTSELECTGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_send_from_internal_wallet, LAYOUT_FRAGMENTSENDFROMINTERNALWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_send_nft, LAYOUT_FRAGMENTSENDNFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop, LAYOUT_FRAGMENTSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_technical_loss, LAYOUT_FRAGMENTTECHNICALLOSS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_technical_win, LAYOUT_FRAGMENTTECHNICALWIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test, LAYOUT_FRAGMENTTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_2, LAYOUT_FRAGMENTTEST2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_ws, LAYOUT_FRAGMENTTESTWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_top_earners_leaderboard, LAYOUT_FRAGMENTTOPEARNERSLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_top_up_arc8_pay, LAYOUT_FRAGMENTTOPUPARC8PAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tournament, LAYOUT_FRAGMENTTOURNAMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tournament_detail, LAYOUT_FRAGMENTTOURNAMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tournament_info, LAYOUT_FRAGMENTTOURNAMENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tournament_ranking, LAYOUT_FRAGMENTTOURNAMENTRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tournament_result, LAYOUT_FRAGMENTTOURNAMENTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transactions, LAYOUT_FRAGMENTTRANSACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tutorial, LAYOUT_FRAGMENTTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_unlock_exclusives, LAYOUT_FRAGMENTUNLOCKEXCLUSIVES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_unsupported_version, LAYOUT_FRAGMENTUNSUPPORTEDVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet, LAYOUT_FRAGMENTWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_whats_new, LAYOUT_FRAGMENTWHATSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_withdraw, LAYOUT_FRAGMENTWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_active_battle_row, LAYOUT_LAYOUTACTIVEBATTLEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_active_tournament_row, LAYOUT_LAYOUTACTIVETOURNAMENTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_version_row, LAYOUT_LAYOUTAPPVERSIONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_avatar_row, LAYOUT_LAYOUTAVATARROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_big_multi_account_suspicion_row, LAYOUT_LAYOUTBIGMULTIACCOUNTSUSPICIONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_big_title_row, LAYOUT_LAYOUTBIGTITLEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_blockchain_transactions_row, LAYOUT_LAYOUTBLOCKCHAINTRANSACTIONSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_box_propability_row, LAYOUT_LAYOUTBOXPROPABILITYROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_box_reward_row, LAYOUT_LAYOUTBOXREWARDROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_button_row, LAYOUT_LAYOUTBUTTONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_choose_game_button_row, LAYOUT_LAYOUTCHOOSEGAMEBUTTONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_collection_row, LAYOUT_LAYOUTCOLLECTIONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_community_row, LAYOUT_LAYOUTCOMMUNITYROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cumulative_score_row, LAYOUT_LAYOUTCUMULATIVESCOREROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_currency_row, LAYOUT_LAYOUTCURRENCYROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_divider_row, LAYOUT_LAYOUTDIVIDERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dyanmic_prize_pool_tier_row, LAYOUT_LAYOUTDYANMICPRIZEPOOLTIERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_issues_row, LAYOUT_LAYOUTEMPTYISSUESROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_row, LAYOUT_LAYOUTEMPTYROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_external_wallet_row, LAYOUT_LAYOUTEXTERNALWALLETROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_food_row, LAYOUT_LAYOUTFOODROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_food_will_expire_row, LAYOUT_LAYOUTFOODWILLEXPIREROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_horizontal_row, LAYOUT_LAYOUTGAMEHORIZONTALROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_partner_row, LAYOUT_LAYOUTGAMEPARTNERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_row, LAYOUT_LAYOUTGAMEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_with_video_row, LAYOUT_LAYOUTGAMEWITHVIDEOROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_syvaza_pay_wallet_row, LAYOUT_LAYOUTGAMEEPAYWALLETROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gbot_nft_row, LAYOUT_LAYOUTGBOTNFTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_general_settings_row, LAYOUT_LAYOUTGENERALSETTINGSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_get_food_button_row, LAYOUT_LAYOUTGETFOODBUTTONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_header_of_list_row, LAYOUT_LAYOUTHEADEROFLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_how_to_button_row, LAYOUT_LAYOUTHOWTOBUTTONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_how_to_get_and_claim_voucher_row, LAYOUT_LAYOUTHOWTOGETANDCLAIMVOUCHERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_in_game_currencies_row, LAYOUT_LAYOUTINGAMECURRENCIESROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_in_game_currency_row, LAYOUT_LAYOUTINGAMECURRENCYROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_info_panel_big_row, LAYOUT_LAYOUTINFOPANELBIGROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_internal_wallet_row, LAYOUT_LAYOUTINTERNALWALLETROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_inventory_row, LAYOUT_LAYOUTINVENTORYROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_buy_monster_row, LAYOUT_LAYOUTITEMBUYMONSTERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_in_shop_big_row, LAYOUT_LAYOUTITEMINSHOPBIGROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_in_shop_row, LAYOUT_LAYOUTITEMINSHOPROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_mining_slot_row, LAYOUT_LAYOUTITEMMININGSLOTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_monster_row, LAYOUT_LAYOUTITEMMONSTERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_items_in_shop_row, LAYOUT_LAYOUTITEMSINSHOPROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_last_activity_row, LAYOUT_LAYOUTLASTACTIVITYROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_league_row, LAYOUT_LAYOUTLEAGUEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_leagues_row, LAYOUT_LAYOUTLEAGUESROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_level_season_progress_row, LAYOUT_LAYOUTLEVELSEASONPROGRESSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_item_row, LAYOUT_LAYOUTLISTITEMROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_locked_league_ranking, LAYOUT_LAYOUTLOCKEDLEAGUERANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_lose_streak_row, LAYOUT_LAYOUTLOSESTREAKROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_lucky_event_row, LAYOUT_LAYOUTLUCKYEVENTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mining_gameplay_toolbar, LAYOUT_LAYOUTMININGGAMEPLAYTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_monster_header_row, LAYOUT_LAYOUTMONSTERHEADERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_monster_part_row, LAYOUT_LAYOUTMONSTERPARTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_nft_collection_row, LAYOUT_LAYOUTNFTCOLLECTIONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_nft_row, LAYOUT_LAYOUTNFTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_nfts_carousel_row, LAYOUT_LAYOUTNFTSCAROUSELROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_no_gbots_row, LAYOUT_LAYOUTNOGBOTSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ongoing_matches_row, LAYOUT_LAYOUTONGOINGMATCHESROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_partner_event_row, LAYOUT_LAYOUTPARTNEREVENTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_partner_header_info_row, LAYOUT_LAYOUTPARTNERHEADERINFOROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_partner_row, LAYOUT_LAYOUTPARTNERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_partnership_tournament_detail_row, LAYOUT_LAYOUTPARTNERSHIPTOURNAMENTDETAILROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_partnership_tournaments_row, LAYOUT_LAYOUTPARTNERSHIPTOURNAMENTSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_past_activity_row, LAYOUT_LAYOUTPASTACTIVITYROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pending_top_up_transaction_row, LAYOUT_LAYOUTPENDINGTOPUPTRANSACTIONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pending_withdraw_transaction_row, LAYOUT_LAYOUTPENDINGWITHDRAWTRANSACTIONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pending_withdrawals_row, LAYOUT_LAYOUTPENDINGWITHDRAWALSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_personal_info_settings_row, LAYOUT_LAYOUTPERSONALINFOSETTINGSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pick_image_row, LAYOUT_LAYOUTPICKIMAGEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_piggy_bank_reward_row, LAYOUT_LAYOUTPIGGYBANKREWARDROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_play_screen_info_row, LAYOUT_LAYOUTPLAYSCREENINFOROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_play_screen_league_row, LAYOUT_LAYOUTPLAYSCREENLEAGUEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_profile_header_row, LAYOUT_LAYOUTPROFILEHEADERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_promo_row, LAYOUT_LAYOUTPROMOROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_promos_row, LAYOUT_LAYOUTPROMOSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_promotion_row, LAYOUT_LAYOUTPROMOTIONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_promotions_carousel_row, LAYOUT_LAYOUTPROMOTIONSCAROUSELROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_reported_issue_row, LAYOUT_LAYOUTREPORTEDISSUEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_season_pass_row, LAYOUT_LAYOUTSEASONPASSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_secure_your_progress_row, LAYOUT_LAYOUTSECUREYOURPROGRESSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_shop_title_row, LAYOUT_LAYOUTSHOPTITLEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_show_full_leaderboard_row, LAYOUT_LAYOUTSHOWFULLLEADERBOARDROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_show_less_row, LAYOUT_LAYOUTSHOWLESSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_show_more_row, LAYOUT_LAYOUTSHOWMOREROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sign_out_row, LAYOUT_LAYOUTSIGNOUTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sounds_settings_row, LAYOUT_LAYOUTSOUNDSSETTINGSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_space_row, LAYOUT_LAYOUTSPACEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_special_2_title_row, LAYOUT_LAYOUTSPECIAL2TITLEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_special_title_row, LAYOUT_LAYOUTSPECIALTITLEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_support_settings_row, LAYOUT_LAYOUTSUPPORTSETTINGSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_switch_activity_row, LAYOUT_LAYOUTSWITCHACTIVITYROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tabs_row, LAYOUT_LAYOUTTABSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_test_settings_row, LAYOUT_LAYOUTTESTSETTINGSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_text_row, LAYOUT_LAYOUTTEXTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_three_dots_row, LAYOUT_LAYOUTTHREEDOTSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_and_subtitle_row, LAYOUT_LAYOUTTITLEANDSUBTITLEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_for_lucky_events_row, LAYOUT_LAYOUTTITLEFORLUCKYEVENTSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_syvaza_king_row, LAYOUT_LAYOUTTITLEGAMEEKINGROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_row, LAYOUT_LAYOUTTITLEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_with_arc8_logo_row, LAYOUT_LAYOUTTITLEWITHARC8LOGOROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_with_sponsor_row, LAYOUT_LAYOUTTITLEWITHSPONSORROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_with_timer_row, LAYOUT_LAYOUTTITLEWITHTIMERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tooltip_row, LAYOUT_LAYOUTTOOLTIPROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_top_earner_chart_row, LAYOUT_LAYOUTTOPEARNERCHARTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_top_earner_row, LAYOUT_LAYOUTTOPEARNERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_top_earners_header_row, LAYOUT_LAYOUTTOPEARNERSHEADERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_transaction_row, LAYOUT_LAYOUTTRANSACTIONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_transactions_header_row, LAYOUT_LAYOUTTRANSACTIONSHEADERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_transactions_row, LAYOUT_LAYOUTTRANSACTIONSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_turnament_row, LAYOUT_LAYOUTTURNAMENTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_turnaments_row, LAYOUT_LAYOUTTURNAMENTSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tutorial_row, LAYOUT_LAYOUTTUTORIALROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_two_games_row, LAYOUT_LAYOUTTWOGAMESROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_two_games_with_video_row, LAYOUT_LAYOUTTWOGAMESWITHVIDEOROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_two_nfts_row, LAYOUT_LAYOUTTWONFTSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_unread_activities_header_row, LAYOUT_LAYOUTUNREADACTIVITIESHEADERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_verification_request_row, LAYOUT_LAYOUTVERIFICATIONREQUESTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_your_standing_position, LAYOUT_LAYOUTYOURSTANDINGSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_custom_dropdown_wallet, LAYOUT_VIEWCUSTOMDROPDOWNWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_dropdown_wallet, LAYOUT_VIEWDROPDOWNWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_game_images, LAYOUT_VIEWGAMEIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tournament_avatars, LAYOUT_VIEWTOURNAMENTAVATARS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tournament_dashboard_avatars, LAYOUT_VIEWTOURNAMENTDASHBOARDAVATARS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.battle_detail, LAYOUT_BATTLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_finish_profile, LAYOUT_FRAGMENTFINISHPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_detail, LAYOUT_FRAGMENTGAMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
    // This is the last of the 200 puts, matching the initial capacity given to
    // INTERNAL_LAYOUT_ID_LOOKUP.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sign_up, LAYOUT_SIGNUP);
    // From this put on, the values exceed 200 and route to internalGetViewDataBinding4. The block
    // makes 234 puts in all: 200 before this line, 17 for ids 201 to 238 and 17 aliases. The
    // capacity of 200 is therefore only a starting size, and the arrays can grow while this block
    // runs; lookups give the same results either way.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_start_mining, LAYOUT_FRAGMENTSTARTMINING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mining_game_result, LAYOUT_FRAGMENTMININGGAMERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tournaments, LAYOUT_FRAGMENTTOURNAMENTS);
    // The put order does not follow the values (203, then 210, 215, 216, then 204). It doesn't
    // need to, since each key is distinct and lookups go by key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mining_game, LAYOUT_FRAGMENTMININGGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mining_team, LAYOUT_MININGTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mining_wallet, LAYOUT_MININGWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gmee_mining, LAYOUT_FRAGMENTGMEEMINING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_mining, LAYOUT_FRAGMENTPROFILEMINING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mining_state_row, LAYOUT_LAYOUTMININGSTATEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mining_users_row, LAYOUT_LAYOUTMININGUSERSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.auth_mining, LAYOUT_AUTHMINING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.enter_referral, LAYOUT_ENTERREFERRAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_referral_user, LAYOUT_FRAGMENTREFERRALUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_users, LAYOUT_FRAGMENTUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome, LAYOUT_FRAGMENTWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_level_by_game, LAYOUT_FRAGMENTLEVELBYGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_rank_row, LAYOUT_LAYOUTGAMERANKROW);
    // The rows that view types name by another name of the same layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_transaction, LAYOUT_LAYOUTTRANSACTIONROW);
    // Here is a trace for an alias. R.layout.item_pending_top_up gives 137, (137 - 1) / 50 = 2,
    // and internalGetViewDataBinding2 accepts only layout/layout_pending_top_up_transaction_row_0
    // before it returns PendingTopUpBinding. Every alias takes the same route as its target
    // layout, and only the target's tag passes.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pending_top_up, LAYOUT_LAYOUTPENDINGTOPUPTRANSACTIONROW);
    // item_pending_withdraw gives 138; (138 - 1) / 50 = 2 leads to internalGetViewDataBinding2 and
    // TimeItemBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pending_withdraw, LAYOUT_LAYOUTPENDINGWITHDRAWTRANSACTIONROW);
    // This alias gives 139; (139 - 1) / 50 = 2 leads to BooleanRecyclerBinding. The tag checked is
    // layout/layout_pending_withdrawals_row_0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pending_withdraws_list, LAYOUT_LAYOUTPENDINGWITHDRAWALSROW);
    // no_g_bots_view gives 129; (129 - 1) / 50 = 2 leads to ButtonBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_g_bots_view, LAYOUT_LAYOUTNOGBOTSROW);
    // item_button gives 80; (80 - 1) / 50 = 1, so this alias is handled by
    // internalGetViewDataBinding1 and yields ButtonViewBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_button, LAYOUT_LAYOUTBUTTONROW);
    // two_nfts_view gives 187; (187 - 1) / 50 = 3 leads to internalGetViewDataBinding3 and
    // LockBadgeBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.two_nfts_view, LAYOUT_LAYOUTTWONFTSROW);
    // shop_view_holder_wide gives 110; (110 - 1) / 50 = 2 leads to BoxFoodItemBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_view_holder_wide, LAYOUT_LAYOUTITEMINSHOPBIGROW);
    // view_holder_probability gives 78; (78 - 1) / 50 = 1 leads to BoxProbabilityBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_holder_probability, LAYOUT_LAYOUTBOXPROPABILITYROW);
    // item_how_button gives 102; (102 - 1) / 50 = 2 leads to HowToPanelBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_how_button, LAYOUT_LAYOUTHOWTOBUTTONROW);
    // item_avatar gives 74; (74 - 1) / 50 = 1 leads to ImageItemBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_avatar, LAYOUT_LAYOUTAVATARROW);
    // item_avatar_new gives 141; (141 - 1) / 50 = 2 leads to ImageBinding, a different class from
    // the one item_avatar gets.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_avatar_new, LAYOUT_LAYOUTPICKIMAGEROW);
    // item_divider, and layout_streak_header_item on the next line, both take 86; (86 - 1) / 50 =
    // 1. Two aliases may share a target, since only the keys need to differ.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_divider, LAYOUT_LAYOUTDIVIDERROW);
    // This second alias of 86 does not displace item_divider, because the keys differ. Both stay
    // in the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_streak_header_item, LAYOUT_LAYOUTDIVIDERROW);
    // layout_streak_box_item gives 79; (79 - 1) / 50 = 1 leads to BoxBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_streak_box_item, LAYOUT_LAYOUTBOXREWARDROW);
    // This alias gives 87; (87 - 1) / 50 = 1 leads to DynamicPrizePoolTierRowBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_reward_tournament_dynamic_prize_pool_tier, LAYOUT_LAYOUTDYANMICPRIZEPOOLTIERROW);
    // This is the last put. The alias gives 154; (154 - 1) / 50 = 3 leads to
    // ShowFullLeaderboardRowBindingImpl. None of the alias tags has an entry in
    // InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_reward_tournament_leaderboard_show_full, LAYOUT_LAYOUTSHOWFULLLEADERBOARDROW);
  }

  /**
   * Returns the mappers this one declares as dependencies: a single androidx base-adapters
   * DataBinderMapperImpl, newly created on each call, in a list sized for that one element.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because this class has the same simple name. A
    // single-type import of another DataBinderMapperImpl would clash with it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding object for one inflated root view. It returns null when layoutId is not a
   * key of INTERNAL_LAYOUT_ID_LOOKUP. It throws RuntimeException when the layout is known but the
   * view has no tag. Otherwise it returns what the chosen helper returns, or that helper's
   * IllegalArgumentException when the tag belongs to another layout. The view is dereferenced only
   * for a known layoutId, so an unknown id with a null view still yields null, while a known id
   * with a null view throws NullPointerException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // From this line on only the internal id travels. An alias such as R.layout.item_transaction
    // becomes indistinguishable from R.layout.layout_transaction_row, so the helpers and their
    // error messages can only name the target layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For example, R.layout.fragment_home gives 17 and passes. A resource that was never put gives
    // 0 and goes straight to the final return null without reading the view.
    if(localizedLayoutId > 0) {
      // The tag is read once here and handed to the helper, so the null check below and the
      // helper's string comparison see the same object.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag fails here with a plain RuntimeException, before any helper runs. A
        // present but wrong tag fails later with IllegalArgumentException, so a caller that
        // catches only IllegalArgumentException misses this case.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in blocks of 50 per helper method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // methodIndex runs from 0 to 3 for the 200 ids now listed: (1 - 1) / 50 = 0, (50 - 1) / 50 =
      // 0, (51 - 1) / 50 = 1, (101 - 1) / 50 = 2, (151 - 1) / 50 = 3 and (200 - 1) / 50 = 3. An id
      // of 201 or more gives index 4. That index has no case and falls through to return null
      // without any error, so passing 200 layouts needs a fifth helper and a case 4.
      switch(methodIndex) {
        // Each case returns the helper's result directly, so none needs a break and none falls
        // into the next.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Ids 51 to 100, including the aliases keyed to 74, 78, 79, 80, 86 and 87.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Ids 101 to 150, including the aliases keyed to 102, 110, 129, 137, 138, 139 and 141.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        // Ids 151 to 200, including the aliases keyed to 154, 179 and 187.
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
        // (201 - 1) / 50 and (250 - 1) / 50 are both 4, so this case serves 201 to 250. Of those,
        // 17 values are in use: 201 to 207, 210, 215, 216, 225 to 227 and 235 to 238.
        case 4: {
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown layoutId, and for a known id whose index has no case. With the
    // highest id at 238 and index 4 handled, the current table never takes the second route.
    return null;
  }

  /**
   * Builds the binding for internal ids 1 to 50, and each case accepts exactly one tag string.
   * String.equals returns false for an argument that is not a String, so a tag of any other type
   * also fails. It ends in IllegalArgumentException, whose message shows the tag through string
   * concatenation, that is, through its toString().
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ACTIVITYMAINTABBAR: {
        // Every expected tag here has the form "layout/", then the layout's resource name, then
        // "_0". The comparison is exact and case-sensitive, so a different suffix, extra
        // whitespace or a tag from another layout all fail.
        if ("layout/activity_main_tab_bar_0".equals(tag)) {
          // A new binding is constructed on every call and the helper caches nothing, so two calls
          // for the same view produce two distinct objects.
          return new MainScreenBinding(component, view);
        }
        // The tag is never null here, because getDataBinder throws before calling any helper when
        // it is.
        throw new IllegalArgumentException("The tag for activity_main_tab_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACTIVITY: {
        if ("layout/fragment_activity_0".equals(tag)) {
          return new ActivityFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTH: {
        if ("layout/fragment_auth_0".equals(tag)) {
          return new AuthFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBATTLERESULT: {
        if ("layout/fragment_battle_result_0".equals(tag)) {
          return new BattleResultFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_battle_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBUYTOKENS: {
        if ("layout/fragment_buy_tokens_0".equals(tag)) {
          return new BuyTokensBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_buy_tokens is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANGEMONSTERNAME: {
        if ("layout/fragment_change_monster_name_0".equals(tag)) {
          return new ChangeMonsterNameFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_monster_name is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOOSEAVATAR: {
        if ("layout/fragment_choose_avatar_0".equals(tag)) {
          return new ChooseAvatarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDELETEACCOUNT: {
        if ("layout/fragment_delete_account_0".equals(tag)) {
          return new DeleteAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_delete_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISQUALIFIED: {
        if ("layout/fragment_disqualified_0".equals(tag)) {
          return new DisqualifiedFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_disqualified is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDYNAMICPRIZEPOOLOVERVIEW: {
        if ("layout/fragment_dynamic_prize_pool_overview_0".equals(tag)) {
          return new PrizePoolOverviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dynamic_prize_pool_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITPROFILE: {
        if ("layout/fragment_edit_profile_0".equals(tag)) {
          return new EditProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
      }
      // The object returned for fragment_events is a LoadingListBindingImpl, so a caller must cast
      // it to that class or a supertype of it.
      case  LAYOUT_FRAGMENTEVENTS: {
        if ("layout/fragment_events_0".equals(tag)) {
          return new LoadingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_events is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGBOTDETAIL: {
        if ("layout/fragment_g_bot_detail_0".equals(tag)) {
          return new GBotDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_g_bot_detail is invalid. Received: " + tag);
      }
      // fragment_game yields BattleGameBinding. That differs from the class for
      // layout_active_battle_row (BattleBindingImpl) and from the one for battle_detail
      // (BattleDetailBindingImpl), and a cast has to match this case's class or a supertype.
      case  LAYOUT_FRAGMENTGAME: {
        if ("layout/fragment_game_0".equals(tag)) {
          return new BattleGameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGAMERANKSOVERVIEW: {
        if ("layout/fragment_game_ranks_overview_0".equals(tag)) {
          return new GameRanksOverviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_ranks_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGOODBYE: {
        if ("layout/fragment_goodbye_0".equals(tag)) {
          return new GoodbyeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_goodbye is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new HomeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      // fragment_inventory yields HomeBinding, while fragment_home just above yields
      // HomeFragmentBindingImpl. The two are easy to swap when casting the result.
      case  LAYOUT_FRAGMENTINVENTORY: {
        if ("layout/fragment_inventory_0".equals(tag)) {
          return new HomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_inventory is invalid. Received: " + tag);
      }
      // fragment_leagues yields ShimmerFragmentBinding, while layout_leagues_row at 117 yields
      // LeagueBinding.
      case  LAYOUT_FRAGMENTLEAGUES: {
        if ("layout/fragment_leagues_0".equals(tag)) {
          return new ShimmerFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_leagues is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new LoginLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLUCKYEVENT: {
        if ("layout/fragment_lucky_event_0".equals(tag)) {
          return new LuckyEventFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lucky_event is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINING: {
        if ("layout/fragment_mining_0".equals(tag)) {
          return new MiningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mining is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMININGSESSION: {
        if ("layout/fragment_mining_session_0".equals(tag)) {
          return new MiningSessionFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mining_session is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMONSTERDETAIL: {
        if ("layout/fragment_monster_detail_0".equals(tag)) {
          return new MonsterDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_monster_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMONSTEREVOLUTION: {
        if ("layout/fragment_monster_evolution_0".equals(tag)) {
          return new MonsterEvolutionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_monster_evolution is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMONSTERGAME: {
        if ("layout/fragment_monster_game_0".equals(tag)) {
          return new MonsterWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_monster_game is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMONSTERSTATS: {
        if ("layout/fragment_monster_stats_0".equals(tag)) {
          return new MonsterStatsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_monster_stats is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMULTIACCOUNT: {
        if ("layout/fragment_multi_account_0".equals(tag)) {
          return new MultiAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_multi_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMULTIACCOUNTRESOLVED: {
        if ("layout/fragment_multi_account_resolved_0".equals(tag)) {
          return new MultiAccountResolvedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_multi_account_resolved is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWMONSTER: {
        if ("layout/fragment_new_monster_0".equals(tag)) {
          return new NewMonsterFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_monster is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWVERSION: {
        if ("layout/fragment_new_version_0".equals(tag)) {
          return new NewVersionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_version is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNFTCOLLECTIONDETAIL: {
        if ("layout/fragment_nft_collection_detail_0".equals(tag)) {
          return new NftCollectionDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nft_collection_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDING: {
        if ("layout/fragment_onboarding_0".equals(tag)) {
          return new OnboardingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGMONSTER: {
        if ("layout/fragment_onboarding_monster_0".equals(tag)) {
          return new OnboardingMonsterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_monster is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPARTNERPROMOTIONDETAIL: {
        if ("layout/fragment_partner_promotion_detail_0".equals(tag)) {
          return new PartnerPromotionDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_partner_promotion_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAY: {
        if ("layout/fragment_play_0".equals(tag)) {
          return new PlayScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_play is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new ProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPUBLICPROFILE: {
        if ("layout/fragment_public_profile_0".equals(tag)) {
          return new PublicProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_public_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECEIVECRYPTO: {
        if ("layout/fragment_receive_crypto_0".equals(tag)) {
          return new ReceiveCryptoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_receive_crypto is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPORTEDISSUES: {
        if ("layout/fragment_reported_issues_0".equals(tag)) {
          return new ReportedIssuesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reported_issues is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESETPASSWORD: {
        if ("layout/fragment_reset_password_0".equals(tag)) {
          return new ResetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESOLVEMULTIACCOUNT: {
        if ("layout/fragment_resolve_multi_account_0".equals(tag)) {
          return new ResolveMultiAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_resolve_multi_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRUSSIABLOCK: {
        if ("layout/fragment_russia_block_0".equals(tag)) {
          return new RussiaBlockBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_russia_block is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCANQRCODE: {
        if ("layout/fragment_scan_qr_code_0".equals(tag)) {
          return new ScanQrCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scan_qr_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEASONPROGRESS: {
        if ("layout/fragment_season_progress_0".equals(tag)) {
          return new SeasonProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_season_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTGAME: {
        if ("layout/fragment_select_game_0".equals(tag)) {
          return new SelectGameLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_game is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSENDFROMINTERNALWALLET: {
        if ("layout/fragment_send_from_internal_wallet_0".equals(tag)) {
          return new SendFromInternalWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_send_from_internal_wallet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSENDNFT: {
        if ("layout/fragment_send_nft_0".equals(tag)) {
          return new SendNftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_send_nft is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new SettingsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      // This is the last case of this helper. fragment_splash, next in the file-name order, has id
      // 51 and lives in internalGetViewDataBinding1.
      case  LAYOUT_FRAGMENTSHOP: {
        if ("layout/fragment_shop_0".equals(tag)) {
          return new ShopFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shop is invalid. Received: " + tag);
      }
    }
    // Ids 1 to 50 all have a case above, and getDataBinder sends only those ids here. This null is
    // reached only if a value without a case is added to that range.
    return null;
  }

  /**
   * Builds bindings for internal ids 51 to 100, with the same tag contract as
   * internalGetViewDataBinding0. The aliases keyed to 74, 78, 79, 80, 86 and 87 arrive under those
   * ids and are checked against the tags of the layouts that own them.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_FRAGMENTSPLASH: {
        if ("layout/fragment_splash_0".equals(tag)) {
          return new SplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTECHNICALLOSS: {
        if ("layout/fragment_technical_loss_0".equals(tag)) {
          return new TechnicalLossBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_technical_loss is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTECHNICALWIN: {
        if ("layout/fragment_technical_win_0".equals(tag)) {
          return new TechnicalWinBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_technical_win is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEST: {
        if ("layout/fragment_test_0".equals(tag)) {
          return new TestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEST2: {
        if ("layout/fragment_test_2_0".equals(tag)) {
          return new Test2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTESTWS: {
        if ("layout/fragment_test_ws_0".equals(tag)) {
          return new TestWsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_ws is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOPEARNERSLEADERBOARD: {
        if ("layout/fragment_top_earners_leaderboard_0".equals(tag)) {
          return new LeaderboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_top_earners_leaderboard is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOPUPARC8PAY: {
        if ("layout/fragment_top_up_arc8_pay_0".equals(tag)) {
          return new TopUpPayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_top_up_arc8_pay is invalid. Received: " + tag);
      }
      // fragment_tournament yields TournamentLayoutBindingImpl, whereas fragment_tournaments, id
      // 203, yields TournamentsBinding in internalGetViewDataBinding4.
      case  LAYOUT_FRAGMENTTOURNAMENT: {
        if ("layout/fragment_tournament_0".equals(tag)) {
          return new TournamentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tournament is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOURNAMENTDETAIL: {
        if ("layout/fragment_tournament_detail_0".equals(tag)) {
          return new TournamentDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tournament_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOURNAMENTINFO: {
        if ("layout/fragment_tournament_info_0".equals(tag)) {
          return new TournamentInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tournament_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOURNAMENTRANKING: {
        if ("layout/fragment_tournament_ranking_0".equals(tag)) {
          return new TournamentRankingFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tournament_ranking is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOURNAMENTRESULT: {
        if ("layout/fragment_tournament_result_0".equals(tag)) {
          return new TournamentResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tournament_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRANSACTIONS: {
        if ("layout/fragment_transactions_0".equals(tag)) {
          return new TransactionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transactions is invalid. Received: " + tag);
      }
      // fragment_tutorial yields ProgressBindingImpl; layout_tutorial_row at 184 yields
      // TutorialRowBindingImpl instead.
      case  LAYOUT_FRAGMENTTUTORIAL: {
        if ("layout/fragment_tutorial_0".equals(tag)) {
          return new ProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUNLOCKEXCLUSIVES: {
        if ("layout/fragment_unlock_exclusives_0".equals(tag)) {
          return new UnlockExclusivesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_unlock_exclusives is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUNSUPPORTEDVERSION: {
        if ("layout/fragment_unsupported_version_0".equals(tag)) {
          return new UnsupportedVersionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_unsupported_version is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWALLET: {
        if ("layout/fragment_wallet_0".equals(tag)) {
          return new WalletListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWHATSNEW: {
        if ("layout/fragment_whats_new_0".equals(tag)) {
          return new WhatsNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_whats_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWITHDRAW: {
        if ("layout/fragment_withdraw_0".equals(tag)) {
          return new WithdrawBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_withdraw is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTACTIVEBATTLEROW: {
        if ("layout/layout_active_battle_row_0".equals(tag)) {
          return new BattleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_active_battle_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTACTIVETOURNAMENTROW: {
        if ("layout/layout_active_tournament_row_0".equals(tag)) {
          return new TournamentCardLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_active_tournament_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAPPVERSIONROW: {
        if ("layout/layout_app_version_row_0".equals(tag)) {
          // layout_app_version_row builds AppVersionRowBindingImpl. Several row layouts map to
          // general-purpose binding class names, so the layout name alone never identifies the
          // class.
          return new AppVersionRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_version_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAVATARROW: {
        if ("layout/layout_avatar_row_0".equals(tag)) {
          return new ImageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_avatar_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBIGMULTIACCOUNTSUSPICIONROW: {
        if ("layout/layout_big_multi_account_suspicion_row_0".equals(tag)) {
          return new TimeButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_big_multi_account_suspicion_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBIGTITLEROW: {
        if ("layout/layout_big_title_row_0".equals(tag)) {
          return new BigTitleRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_big_title_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBLOCKCHAINTRANSACTIONSROW: {
        if ("layout/layout_blockchain_transactions_row_0".equals(tag)) {
          return new WalletAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_blockchain_transactions_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBOXPROPABILITYROW: {
        if ("layout/layout_box_propability_row_0".equals(tag)) {
          return new BoxProbabilityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_box_propability_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBOXREWARDROW: {
        if ("layout/layout_box_reward_row_0".equals(tag)) {
          return new BoxBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_box_reward_row is invalid. Received: " + tag);
      }
      // Reached for layout_button_row and for the alias item_button. Both get ButtonViewBinding.
      // An item_button root passes only if its tag reads layout/layout_button_row_0; otherwise the
      // message names layout_button_row.
      case  LAYOUT_LAYOUTBUTTONROW: {
        if ("layout/layout_button_row_0".equals(tag)) {
          return new ButtonViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_button_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCHOOSEGAMEBUTTONROW: {
        if ("layout/layout_choose_game_button_row_0".equals(tag)) {
          return new ToggleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_choose_game_button_row is invalid. Received: " + tag);
      }
      // layout_collection_row yields NftCollectionBindingImpl. layout_nft_collection_row at 126
      // yields NftCollectionRowBindingImpl, and fragment_nft_collection_detail yields
      // NftCollectionDetailBindingImpl, so three similar names give three classes.
      case  LAYOUT_LAYOUTCOLLECTIONROW: {
        if ("layout/layout_collection_row_0".equals(tag)) {
          return new NftCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_collection_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOMMUNITYROW: {
        if ("layout/layout_community_row_0".equals(tag)) {
          return new LinearRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_community_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCUMULATIVESCOREROW: {
        if ("layout/layout_cumulative_score_row_0".equals(tag)) {
          return new CumulativeScoreRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cumulative_score_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCURRENCYROW: {
        if ("layout/layout_currency_row_0".equals(tag)) {
          return new BalanceCardLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_currency_row is invalid. Received: " + tag);
      }
      // This is the only id with three resources: layout_divider_row, item_divider and
      // layout_streak_header_item all arrive here. All three need the tag
      // layout/layout_divider_row_0 to get SingleViewBinding.
      case  LAYOUT_LAYOUTDIVIDERROW: {
        if ("layout/layout_divider_row_0".equals(tag)) {
          return new SingleViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_divider_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDYANMICPRIZEPOOLTIERROW: {
        if ("layout/layout_dyanmic_prize_pool_tier_row_0".equals(tag)) {
          return new DynamicPrizePoolTierRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dyanmic_prize_pool_tier_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEMPTYISSUESROW: {
        if ("layout/layout_empty_issues_row_0".equals(tag)) {
          return new TitleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty_issues_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEMPTYROW: {
        if ("layout/layout_empty_row_0".equals(tag)) {
          return new TextPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty_row is invalid. Received: " + tag);
      }
      // layout_external_wallet_row yields WalletDetailBinding, and layout_internal_wallet_row at
      // 107 yields WalletDetailsBinding. The class names differ only by the final s.
      case  LAYOUT_LAYOUTEXTERNALWALLETROW: {
        if ("layout/layout_external_wallet_row_0".equals(tag)) {
          return new WalletDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_external_wallet_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFOODROW: {
        if ("layout/layout_food_row_0".equals(tag)) {
          return new FoodRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_food_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFOODWILLEXPIREROW: {
        if ("layout/layout_food_will_expire_row_0".equals(tag)) {
          return new LabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_food_will_expire_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGAMEHORIZONTALROW: {
        if ("layout/layout_game_horizontal_row_0".equals(tag)) {
          return new GameImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_game_horizontal_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGAMEPARTNERROW: {
        if ("layout/layout_game_partner_row_0".equals(tag)) {
          return new PartnerViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_game_partner_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGAMEROW: {
        if ("layout/layout_game_row_0".equals(tag)) {
          return new GameItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_game_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGAMEWITHVIDEOROW: {
        if ("layout/layout_game_with_video_row_0".equals(tag)) {
          return new GameWithVideoRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_game_with_video_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGAMEEPAYWALLETROW: {
        if ("layout/layout_syvaza_pay_wallet_row_0".equals(tag)) {
          return new RewardButtonPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_syvaza_pay_wallet_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGBOTNFTROW: {
        if ("layout/layout_gbot_nft_row_0".equals(tag)) {
          return new GBotInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gbot_nft_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGENERALSETTINGSROW: {
        if ("layout/layout_general_settings_row_0".equals(tag)) {
          return new UserPhotoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_general_settings_row is invalid. Received: " + tag);
      }
      // This is the last case here. layout_header_of_list_row at 101 continues in
      // internalGetViewDataBinding2.
      case  LAYOUT_LAYOUTGETFOODBUTTONROW: {
        if ("layout/layout_get_food_button_row_0".equals(tag)) {
          return new GetFoodButtonRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_get_food_button_row is invalid. Received: " + tag);
      }
    }
    // Ids 51 to 100 all have a case, so with the current table getDataBinder never receives null
    // from this line.
    return null;
  }

  /**
   * Builds bindings for internal ids 101 to 150, with the same contract. The aliases keyed to 102,
   * 110, 129, 137, 138, 139 and 141 are resolved here, each against its target layout's tag.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_LAYOUTHEADEROFLISTROW: {
        if ("layout/layout_header_of_list_row_0".equals(tag)) {
          return new TwoTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_header_of_list_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOWTOBUTTONROW: {
        if ("layout/layout_how_to_button_row_0".equals(tag)) {
          return new HowToPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_how_to_button_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOWTOGETANDCLAIMVOUCHERROW: {
        if ("layout/layout_how_to_get_and_claim_voucher_row_0".equals(tag)) {
          return new ToggleLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_how_to_get_and_claim_voucher_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINGAMECURRENCIESROW: {
        if ("layout/layout_in_game_currencies_row_0".equals(tag)) {
          return new InGameCurrenciesRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_in_game_currencies_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINGAMECURRENCYROW: {
        if ("layout/layout_in_game_currency_row_0".equals(tag)) {
          return new VirtualTokenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_in_game_currency_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINFOPANELBIGROW: {
        if ("layout/layout_info_panel_big_row_0".equals(tag)) {
          return new InfoPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_info_panel_big_row is invalid. Received: " + tag);
      }
      // layout_internal_wallet_row yields WalletDetailsBinding, not the WalletDetailBinding of
      // layout_external_wallet_row.
      case  LAYOUT_LAYOUTINTERNALWALLETROW: {
        if ("layout/layout_internal_wallet_row_0".equals(tag)) {
          return new WalletDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_internal_wallet_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINVENTORYROW: {
        if ("layout/layout_inventory_row_0".equals(tag)) {
          return new SegmentedLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_inventory_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMBUYMONSTERROW: {
        if ("layout/layout_item_buy_monster_row_0".equals(tag)) {
          return new ArcButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_buy_monster_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMINSHOPBIGROW: {
        if ("layout/layout_item_in_shop_big_row_0".equals(tag)) {
          return new BoxFoodItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_in_shop_big_row is invalid. Received: " + tag);
      }
      // layout_item_in_shop_row yields WalletBalanceBinding, while layout_item_in_shop_big_row
      // just above yields BoxFoodItemBinding. The two shop rows share no binding class.
      case  LAYOUT_LAYOUTITEMINSHOPROW: {
        if ("layout/layout_item_in_shop_row_0".equals(tag)) {
          return new WalletBalanceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_in_shop_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMMININGSLOTROW: {
        if ("layout/layout_item_mining_slot_row_0".equals(tag)) {
          return new MiningSlotBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_mining_slot_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMMONSTERROW: {
        if ("layout/layout_item_monster_row_0".equals(tag)) {
          return new MonsterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_monster_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMSINSHOPROW: {
        if ("layout/layout_items_in_shop_row_0".equals(tag)) {
          return new ItemListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_items_in_shop_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLASTACTIVITYROW: {
        if ("layout/layout_last_activity_row_0".equals(tag)) {
          return new LastActivityRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_last_activity_row is invalid. Received: " + tag);
      }
      // layout_league_row yields ItemInfoBinding, while layout_leagues_row on the next case yields
      // LeagueBinding. The names differ by one letter, but the classes are unrelated by name.
      case  LAYOUT_LAYOUTLEAGUEROW: {
        if ("layout/layout_league_row_0".equals(tag)) {
          return new ItemInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_league_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLEAGUESROW: {
        if ("layout/layout_leagues_row_0".equals(tag)) {
          return new LeagueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_leagues_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLEVELSEASONPROGRESSROW: {
        if ("layout/layout_level_season_progress_row_0".equals(tag)) {
          return new SeasonRewardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_level_season_progress_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLISTITEMROW: {
        if ("layout/layout_list_item_row_0".equals(tag)) {
          return new ListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_item_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOCKEDLEAGUERANKING: {
        if ("layout/layout_locked_league_ranking_0".equals(tag)) {
          return new ItemDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_locked_league_ranking is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOSESTREAKROW: {
        if ("layout/layout_lose_streak_row_0".equals(tag)) {
          return new FourPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lose_streak_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLUCKYEVENTROW: {
        if ("layout/layout_lucky_event_row_0".equals(tag)) {
          return new LuckyEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lucky_event_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMININGGAMEPLAYTOOLBAR: {
        if ("layout/layout_mining_gameplay_toolbar_0".equals(tag)) {
          return new GenericItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mining_gameplay_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMONSTERHEADERROW: {
        if ("layout/layout_monster_header_row_0".equals(tag)) {
          return new MonsterItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_monster_header_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMONSTERPARTROW: {
        if ("layout/layout_monster_part_row_0".equals(tag)) {
          return new ItemFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_monster_part_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNFTCOLLECTIONROW: {
        if ("layout/layout_nft_collection_row_0".equals(tag)) {
          return new NftCollectionRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_nft_collection_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNFTROW: {
        if ("layout/layout_nft_row_0".equals(tag)) {
          return new NftItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_nft_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNFTSCAROUSELROW: {
        if ("layout/layout_nfts_carousel_row_0".equals(tag)) {
          return new NftsCarouselRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_nfts_carousel_row is invalid. Received: " + tag);
      }
      // Reached for layout_no_gbots_row and for no_g_bots_view. Both get ButtonBinding, and only
      // with the tag layout/layout_no_gbots_row_0.
      case  LAYOUT_LAYOUTNOGBOTSROW: {
        if ("layout/layout_no_gbots_row_0".equals(tag)) {
          return new ButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_no_gbots_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTONGOINGMATCHESROW: {
        if ("layout/layout_ongoing_matches_row_0".equals(tag)) {
          return new TitledListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ongoing_matches_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPARTNEREVENTROW: {
        if ("layout/layout_partner_event_row_0".equals(tag)) {
          return new PartnerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_partner_event_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPARTNERHEADERINFOROW: {
        if ("layout/layout_partner_header_info_row_0".equals(tag)) {
          return new PartnerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_partner_header_info_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPARTNERROW: {
        if ("layout/layout_partner_row_0".equals(tag)) {
          return new PartnerCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_partner_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPARTNERSHIPTOURNAMENTDETAILROW: {
        if ("layout/layout_partnership_tournament_detail_row_0".equals(tag)) {
          return new CardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_partnership_tournament_detail_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPARTNERSHIPTOURNAMENTSROW: {
        if ("layout/layout_partnership_tournaments_row_0".equals(tag)) {
          return new PartnershipTournamentsRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_partnership_tournaments_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPASTACTIVITYROW: {
        if ("layout/layout_past_activity_row_0".equals(tag)) {
          return new UserActivityItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_past_activity_row is invalid. Received: " + tag);
      }
      // Reached for layout_pending_top_up_transaction_row and for item_pending_top_up. The two
      // pending rows that follow, 138 and 139, likewise each take one alias.
      case  LAYOUT_LAYOUTPENDINGTOPUPTRANSACTIONROW: {
        if ("layout/layout_pending_top_up_transaction_row_0".equals(tag)) {
          return new PendingTopUpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pending_top_up_transaction_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPENDINGWITHDRAWTRANSACTIONROW: {
        if ("layout/layout_pending_withdraw_transaction_row_0".equals(tag)) {
          return new TimeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pending_withdraw_transaction_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPENDINGWITHDRAWALSROW: {
        if ("layout/layout_pending_withdrawals_row_0".equals(tag)) {
          return new BooleanRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pending_withdrawals_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPERSONALINFOSETTINGSROW: {
        if ("layout/layout_personal_info_settings_row_0".equals(tag)) {
          return new DividerListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_personal_info_settings_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPICKIMAGEROW: {
        if ("layout/layout_pick_image_row_0".equals(tag)) {
          return new ImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pick_image_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPIGGYBANKREWARDROW: {
        if ("layout/layout_piggy_bank_reward_row_0".equals(tag)) {
          return new PiggyBankItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_piggy_bank_reward_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPLAYSCREENINFOROW: {
        if ("layout/layout_play_screen_info_row_0".equals(tag)) {
          return new ItemDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_play_screen_info_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPLAYSCREENLEAGUEROW: {
        if ("layout/layout_play_screen_league_row_0".equals(tag)) {
          return new CurrentLeagueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_play_screen_league_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROFILEHEADERROW: {
        if ("layout/layout_profile_header_row_0".equals(tag)) {
          return new UserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_header_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROMOROW: {
        if ("layout/layout_promo_row_0".equals(tag)) {
          return new BoxDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_promo_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROMOSROW: {
        if ("layout/layout_promos_row_0".equals(tag)) {
          return new ListTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_promos_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROMOTIONROW: {
        if ("layout/layout_promotion_row_0".equals(tag)) {
          return new PromotionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_promotion_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROMOTIONSCAROUSELROW: {
        if ("layout/layout_promotions_carousel_row_0".equals(tag)) {
          return new PromotionsCarouselRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_promotions_carousel_row is invalid. Received: " + tag);
      }
      // This is the last case here: (150 - 1) / 50 = 2. layout_season_pass_row at 151 continues in
      // internalGetViewDataBinding3.
      case  LAYOUT_LAYOUTREPORTEDISSUEROW: {
        if ("layout/layout_reported_issue_row_0".equals(tag)) {
          return new ReportedIssueRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_reported_issue_row is invalid. Received: " + tag);
      }
    }
    // With the current table, getDataBinder never reaches this line, since each of 101 to 150 has
    // a case.
    return null;
  }

  /**
   * Same contract, for internal ids 151 to 200, from layout_season_pass_row to
   * view_tournament_dashboard_avatars and then battle_detail to sign_up, with methodIndex 3.
   */
  /** Builds bindings for internal ids from 201: the GMEE mining screens and the tournaments list. */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The cases follow the put order rather than the numeric order: 201 to 203, 210, 215, 216, 204
    // to 207, 225 to 227, 235 to 238. A switch matches by value, so the order changes nothing, and
    // its 17 cases match the 17 values above 200 in INTERNAL_LAYOUT_ID_LOOKUP.
    switch(internalId) {
      case  LAYOUT_FRAGMENTSTARTMINING: {
        if ("layout/fragment_start_mining_0".equals(tag)) {
          return new FragmentStartMiningBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_start_mining is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMININGGAMERESULT: {
        if ("layout/fragment_mining_game_result_0".equals(tag)) {
          return new FragmentMiningGameResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mining_game_result is invalid. Received: " + tag);
      }
      // This is fragment_tournaments, not fragment_tournament; the latter is id 59 in
      // internalGetViewDataBinding1.
      case  LAYOUT_FRAGMENTTOURNAMENTS: {
        if ("layout/fragment_tournaments_0".equals(tag)) {
          return new TournamentsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tournaments is invalid. Received: " + tag);
      }
      // (210 - 1) / 50 = 4, so the jump from 203 to 210 keeps the same helper.
      case  LAYOUT_FRAGMENTMININGGAME: {
        if ("layout/fragment_mining_game_0".equals(tag)) {
          return new FragmentMiningGameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mining_game is invalid. Received: " + tag);
      }
      case  LAYOUT_MININGTEAM: {
        if ("layout/mining_team_0".equals(tag)) {
          return new MiningTeamBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mining_team is invalid. Received: " + tag);
      }
      case  LAYOUT_MININGWALLET: {
        if ("layout/mining_wallet_0".equals(tag)) {
          return new MiningWalletBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mining_wallet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGMEEMINING: {
        if ("layout/fragment_gmee_mining_0".equals(tag)) {
          return new FragmentGmeeMiningBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gmee_mining is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEMINING: {
        if ("layout/fragment_profile_mining_0".equals(tag)) {
          return new FragmentProfileMiningBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_mining is invalid. Received: " + tag);
      }
      // 206 and 207 both build SimpleLinearBinding, as 178 does in internalGetViewDataBinding3.
      // The class is shared, but each id still accepts only its own layout's tag.
      case  LAYOUT_LAYOUTMININGSTATEROW: {
        if ("layout/layout_mining_state_row_0".equals(tag)) {
          return new SimpleLinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mining_state_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMININGUSERSROW: {
        if ("layout/layout_mining_users_row_0".equals(tag)) {
          return new SimpleLinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mining_users_row is invalid. Received: " + tag);
      }
      case  LAYOUT_AUTHMINING: {
        if ("layout/auth_mining_0".equals(tag)) {
          return new AuthMiningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for auth_mining is invalid. Received: " + tag);
      }
      case  LAYOUT_ENTERREFERRAL: {
        if ("layout/enter_referral_0".equals(tag)) {
          return new EnterReferralBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for enter_referral is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREFERRALUSER: {
        if ("layout/fragment_referral_user_0".equals(tag)) {
          return new FragmentReferralUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_referral_user is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERS: {
        if ("layout/fragment_users_0".equals(tag)) {
          return new FragmentUsersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_users is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWELCOME: {
        if ("layout/fragment_welcome_0".equals(tag)) {
          return new FragmentWelcomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLEVELBYGAME: {
        if ("layout/fragment_level_by_game_0".equals(tag)) {
          return new LevelByGameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_level_by_game is invalid. Received: " + tag);
      }
      // This is the highest case: (238 - 1) / 50 = 4.
      case  LAYOUT_LAYOUTGAMERANKROW: {
        if ("layout/layout_game_rank_row_0".equals(tag)) {
          return new GameRankRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_game_rank_row is invalid. Received: " + tag);
      }
    }
    // Reached only for an id from 201 to 250 without a case, such as 208 or 230. No put in
    // INTERNAL_LAYOUT_ID_LOOKUP produces such an id, so with the current table getDataBinder never
    // gets null here.
    return null;
  }

  /**
   * Builds bindings for internal ids 151 to 200, and resolves the aliases keyed to 154, 179 and
   * 187. It sits after internalGetViewDataBinding4 in the file, which has no effect, since
   * getDataBinder calls each helper by name.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_LAYOUTSEASONPASSROW: {
        if ("layout/layout_season_pass_row_0".equals(tag)) {
          return new SeasonPassRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_season_pass_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSECUREYOURPROGRESSROW: {
        if ("layout/layout_secure_your_progress_row_0".equals(tag)) {
          return new IconLinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_secure_your_progress_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSHOPTITLEROW: {
        if ("layout/layout_shop_title_row_0".equals(tag)) {
          return new ItemStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_shop_title_row is invalid. Received: " + tag);
      }
      // Reached for layout_show_full_leaderboard_row and for
      // holder_reward_tournament_leaderboard_show_full. Both need the tag
      // layout/layout_show_full_leaderboard_row_0.
      case  LAYOUT_LAYOUTSHOWFULLLEADERBOARDROW: {
        if ("layout/layout_show_full_leaderboard_row_0".equals(tag)) {
          return new ShowFullLeaderboardRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_show_full_leaderboard_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSHOWLESSROW: {
        if ("layout/layout_show_less_row_0".equals(tag)) {
          return new ShowLessRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_show_less_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSHOWMOREROW: {
        if ("layout/layout_show_more_row_0".equals(tag)) {
          return new LayoutShowMoreRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_show_more_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSIGNOUTROW: {
        if ("layout/layout_sign_out_row_0".equals(tag)) {
          return new SignOutRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sign_out_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSOUNDSSETTINGSROW: {
        if ("layout/layout_sounds_settings_row_0".equals(tag)) {
          return new SwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sounds_settings_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSPACEROW: {
        if ("layout/layout_space_row_0".equals(tag)) {
          return new SpaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_space_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSPECIAL2TITLEROW: {
        if ("layout/layout_special_2_title_row_0".equals(tag)) {
          return new Special2TitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_special_2_title_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSPECIALTITLEROW: {
        if ("layout/layout_special_title_row_0".equals(tag)) {
          return new SpecialTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_special_title_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUPPORTSETTINGSROW: {
        if ("layout/layout_support_settings_row_0".equals(tag)) {
          return new BooleanRowsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_support_settings_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSWITCHACTIVITYROW: {
        if ("layout/layout_switch_activity_row_0".equals(tag)) {
          return new BooleanFlagBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_switch_activity_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTABSROW: {
        if ("layout/layout_tabs_row_0".equals(tag)) {
          return new TabsRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tabs_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTESTSETTINGSROW: {
        if ("layout/layout_test_settings_row_0".equals(tag)) {
          return new TestSettingsRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_test_settings_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTEXTROW: {
        if ("layout/layout_text_row_0".equals(tag)) {
          return new TextRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_text_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTHREEDOTSROW: {
        if ("layout/layout_three_dots_row_0".equals(tag)) {
          return new ThreeDotsRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_three_dots_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTITLEANDSUBTITLEROW: {
        if ("layout/layout_title_and_subtitle_row_0".equals(tag)) {
          return new HeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_title_and_subtitle_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTITLEFORLUCKYEVENTSROW: {
        if ("layout/layout_title_for_lucky_events_row_0".equals(tag)) {
          return new TitleForLuckyEventsRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_title_for_lucky_events_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTITLEGAMEEKINGROW: {
        if ("layout/layout_title_syvaza_king_row_0".equals(tag)) {
          return new TitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_title_syvaza_king_row is invalid. Received: " + tag);
      }
      // layout_title_row yields TitleRowBindingImpl, while the row at 170 just above yields
      // TitleBinding.
      case  LAYOUT_LAYOUTTITLEROW: {
        if ("layout/layout_title_row_0".equals(tag)) {
          return new TitleRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_title_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTITLEWITHARC8LOGOROW: {
        if ("layout/layout_title_with_arc8_logo_row_0".equals(tag)) {
          return new ValueTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_title_with_arc8_logo_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTITLEWITHSPONSORROW: {
        if ("layout/layout_title_with_sponsor_row_0".equals(tag)) {
          return new SponsoredBadgeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_title_with_sponsor_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTITLEWITHTIMERROW: {
        if ("layout/layout_title_with_timer_row_0".equals(tag)) {
          return new TimerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_title_with_timer_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTOOLTIPROW: {
        if ("layout/layout_tooltip_row_0".equals(tag)) {
          return new TooltipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tooltip_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTOPEARNERCHARTROW: {
        if ("layout/layout_top_earner_chart_row_0".equals(tag)) {
          return new TopEarnersChartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_top_earner_chart_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTOPEARNERROW: {
        if ("layout/layout_top_earner_row_0".equals(tag)) {
          return new UserProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_top_earner_row is invalid. Received: " + tag);
      }
      // layout_top_earners_header_row yields SimpleLinearBinding, the same class as ids 206 and
      // 207. A caller that receives one cannot tell from its class which of the three layouts it
      // came from.
      case  LAYOUT_LAYOUTTOPEARNERSHEADERROW: {
        if ("layout/layout_top_earners_header_row_0".equals(tag)) {
          return new SimpleLinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_top_earners_header_row is invalid. Received: " + tag);
      }
      // Reached for layout_transaction_row and for item_transaction. Each becomes a
      // TransactionBinding only under the tag layout/layout_transaction_row_0.
      case  LAYOUT_LAYOUTTRANSACTIONROW: {
        if ("layout/layout_transaction_row_0".equals(tag)) {
          return new TransactionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_transaction_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTRANSACTIONSHEADERROW: {
        if ("layout/layout_transactions_header_row_0".equals(tag)) {
          return new TransactionsHeaderRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_transactions_header_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTRANSACTIONSROW: {
        if ("layout/layout_transactions_row_0".equals(tag)) {
          return new ButtonListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_transactions_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTURNAMENTROW: {
        if ("layout/layout_turnament_row_0".equals(tag)) {
          return new LayoutTurnamentRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_turnament_row is invalid. Received: " + tag);
      }
      // layout_turnaments_row yields RecyclerListBindingImpl, while layout_turnament_row just
      // above yields LayoutTurnamentRowBinding.
      case  LAYOUT_LAYOUTTURNAMENTSROW: {
        if ("layout/layout_turnaments_row_0".equals(tag)) {
          return new RecyclerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_turnaments_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTUTORIALROW: {
        if ("layout/layout_tutorial_row_0".equals(tag)) {
          return new TutorialRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tutorial_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTWOGAMESROW: {
        if ("layout/layout_two_games_row_0".equals(tag)) {
          return new GameCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_two_games_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTWOGAMESWITHVIDEOROW: {
        if ("layout/layout_two_games_with_video_row_0".equals(tag)) {
          return new TwoGamesWithVideoRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_two_games_with_video_row is invalid. Received: " + tag);
      }
      // Reached for layout_two_nfts_row and for its alias two_nfts_view, both under this layout's
      // tag.
      case  LAYOUT_LAYOUTTWONFTSROW: {
        if ("layout/layout_two_nfts_row_0".equals(tag)) {
          return new LockBadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_two_nfts_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTUNREADACTIVITIESHEADERROW: {
        if ("layout/layout_unread_activities_header_row_0".equals(tag)) {
          return new TotalRewardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_unread_activities_header_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVERIFICATIONREQUESTROW: {
        if ("layout/layout_verification_request_row_0".equals(tag)) {
          return new ToggleSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_verification_request_row is invalid. Received: " + tag);
      }
      // The tag and the message use item_your_standing_position, the resource put for 190.
      case  LAYOUT_LAYOUTYOURSTANDINGSROW: {
        if ("layout/item_your_standing_position_0".equals(tag)) {
          return new StandingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_your_standing_position is invalid. Received: " + tag);
      }
      // This case yields SimpleLinearLayoutBinding, not the SimpleLinearBinding of ids 178, 206
      // and 207.
      case  LAYOUT_VIEWCUSTOMDROPDOWNWALLET: {
        if ("layout/view_custom_dropdown_wallet_0".equals(tag)) {
          return new SimpleLinearLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_custom_dropdown_wallet is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDROPDOWNWALLET: {
        if ("layout/view_dropdown_wallet_0".equals(tag)) {
          return new DropdownWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_dropdown_wallet is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGAMEIMAGES: {
        if ("layout/view_game_images_0".equals(tag)) {
          return new ImageFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_game_images is invalid. Received: " + tag);
      }
      // view_tournament_avatars yields FiveImagesBindingImpl, while
      // view_tournament_dashboard_avatars on the next case yields
      // TournamentDashboardAvatarsBinding.
      case  LAYOUT_VIEWTOURNAMENTAVATARS: {
        if ("layout/view_tournament_avatars_0".equals(tag)) {
          return new FiveImagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tournament_avatars is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTOURNAMENTDASHBOARDAVATARS: {
        if ("layout/view_tournament_dashboard_avatars_0".equals(tag)) {
          return new TournamentDashboardAvatarsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tournament_dashboard_avatars is invalid. Received: " + tag);
      }
      case  LAYOUT_BATTLEDETAIL: {
        if ("layout/battle_detail_0".equals(tag)) {
          return new BattleDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for battle_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFINISHPROFILE: {
        if ("layout/fragment_finish_profile_0".equals(tag)) {
          return new FragmentFinishProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_finish_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGAMEDETAIL: {
        if ("layout/fragment_game_detail_0".equals(tag)) {
          return new GameDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEBVIEW: {
        if ("layout/fragment_web_view_0".equals(tag)) {
          return new FragmentWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SIGNUP: {
        if ("layout/sign_up_0".equals(tag)) {
          return new SignUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sign_up is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside the ids with cases in this switch, 151 to 200.
    return null;
  }

  /**
   * Overload for a binding whose layout has several root views. It returns null for a null or
   * empty array and for an unknown layoutId. It throws RuntimeException when view[0] of a known
   * layout has no tag. After that check it also returns null, since it calls no helper and
   * constructs no binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view[], int layoutId) {
    // The null test must come first. || stops there for a null array, so view.length is never read
    // on null, and the length test keeps view[0] below within bounds.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only view[0] is examined. Later elements are never read, and a null element at index 0
      // throws NullPointerException.
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root tag back to its R.layout id, for example layout/fragment_home_0 to
   * R.layout.fragment_home. It returns 0 for a null tag and for any tag that is not a key of
   * InnerLayoutIdLookup. That includes tags formed from the alias resource names, such as
   * layout/item_transaction_0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get accepts a null key, so this check is not needed to avoid an exception. Its
    // effect is that a null tag returns 0 without initializing InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static block. The 200-entry
    // map is built only when a non-null tag is first looked up, not when DataBinderMapperImpl
    // itself loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The conditional yields an int. tmpVal is unboxed only on the non-null branch, so a miss
    // returns 0 instead of throwing NullPointerException during unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for localId, or null for any id outside 0 to 6, including negative
   * ids, because SparseArray.get gives null for a key that was never put. The first call
   * initializes InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * This holder's static field is built only when convertBrIdToString first reads it. The JVM
   * initializes the class once, under its class-initialization lock, so concurrent first calls see
   * one complete table. The shown code never instantiates it.
   */
  private abstract static class InnerBrLookup {
    /**
     * 7 is exactly the number of puts below, for the dense ids 0 to 6.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "fragment");
      sKeys.put(3, "model");
      sKeys.put(4, "view");
      sKeys.put(5, "viewModel");
      sKeys.put(6, "vm");
    }
  }

  /**
   * Holder for the tag-to-layout map that getLayoutId uses. Keeping the map in its own class lets
   * its 217 puts wait until the first non-null lookup, and class initialization runs them exactly
   * once. No alias resource has an entry; the keys are the tags the helpers compare against, one
   * per layout that owns an internal id.
   */
  private abstract static class InnerLayoutIdLookup {
    /**
     * 200 is only an initial capacity. The OpenJDK HashMap rounds it up to a 256-slot table, and
     * at load factor 0.75 that table's resize threshold is 192. The 193rd put therefore grows the
     * table once, to 512 slots, while the static block runs. Lookups are unaffected either way.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(200);

    static {
      // Each value must be the same R.layout constant whose INTERNAL_LAYOUT_ID_LOOKUP put leads to
      // the case that checks this key, so that getDataBinder accepts the tag after getLayoutId.
      // For example, layout/activity_main_tab_bar_0 gives R.layout.activity_main_tab_bar, which
      // maps to 1; (1 - 1) / 50 = 0, and the case for 1 accepts this tag and builds
      // MainScreenBinding.
      sKeys.put("layout/activity_main_tab_bar_0", R.layout.activity_main_tab_bar);
      sKeys.put("layout/fragment_activity_0", R.layout.fragment_activity);
      sKeys.put("layout/fragment_auth_0", R.layout.fragment_auth);
      sKeys.put("layout/fragment_battle_result_0", R.layout.fragment_battle_result);
      sKeys.put("layout/fragment_buy_tokens_0", R.layout.fragment_buy_tokens);
      sKeys.put("layout/fragment_change_monster_name_0", R.layout.fragment_change_monster_name);
      sKeys.put("layout/fragment_choose_avatar_0", R.layout.fragment_choose_avatar);
      sKeys.put("layout/fragment_delete_account_0", R.layout.fragment_delete_account);
      sKeys.put("layout/fragment_disqualified_0", R.layout.fragment_disqualified);
      sKeys.put("layout/fragment_dynamic_prize_pool_overview_0", R.layout.fragment_dynamic_prize_pool_overview);
      sKeys.put("layout/fragment_edit_profile_0", R.layout.fragment_edit_profile);
      sKeys.put("layout/fragment_events_0", R.layout.fragment_events);
      sKeys.put("layout/fragment_g_bot_detail_0", R.layout.fragment_g_bot_detail);
      sKeys.put("layout/fragment_game_0", R.layout.fragment_game);
      sKeys.put("layout/fragment_game_ranks_overview_0", R.layout.fragment_game_ranks_overview);
      sKeys.put("layout/fragment_goodbye_0", R.layout.fragment_goodbye);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_inventory_0", R.layout.fragment_inventory);
      sKeys.put("layout/fragment_leagues_0", R.layout.fragment_leagues);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_lucky_event_0", R.layout.fragment_lucky_event);
      sKeys.put("layout/fragment_mining_0", R.layout.fragment_mining);
      sKeys.put("layout/fragment_mining_session_0", R.layout.fragment_mining_session);
      sKeys.put("layout/fragment_monster_detail_0", R.layout.fragment_monster_detail);
      sKeys.put("layout/fragment_monster_evolution_0", R.layout.fragment_monster_evolution);
      sKeys.put("layout/fragment_monster_game_0", R.layout.fragment_monster_game);
      sKeys.put("layout/fragment_monster_stats_0", R.layout.fragment_monster_stats);
      sKeys.put("layout/fragment_multi_account_0", R.layout.fragment_multi_account);
      sKeys.put("layout/fragment_multi_account_resolved_0", R.layout.fragment_multi_account_resolved);
      sKeys.put("layout/fragment_new_monster_0", R.layout.fragment_new_monster);
      sKeys.put("layout/fragment_new_version_0", R.layout.fragment_new_version);
      sKeys.put("layout/fragment_nft_collection_detail_0", R.layout.fragment_nft_collection_detail);
      sKeys.put("layout/fragment_onboarding_0", R.layout.fragment_onboarding);
      sKeys.put("layout/fragment_onboarding_monster_0", R.layout.fragment_onboarding_monster);
      sKeys.put("layout/fragment_partner_promotion_detail_0", R.layout.fragment_partner_promotion_detail);
      sKeys.put("layout/fragment_play_0", R.layout.fragment_play);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_public_profile_0", R.layout.fragment_public_profile);
      sKeys.put("layout/fragment_receive_crypto_0", R.layout.fragment_receive_crypto);
      sKeys.put("layout/fragment_reported_issues_0", R.layout.fragment_reported_issues);
      sKeys.put("layout/fragment_reset_password_0", R.layout.fragment_reset_password);
      sKeys.put("layout/fragment_resolve_multi_account_0", R.layout.fragment_resolve_multi_account);
      sKeys.put("layout/fragment_russia_block_0", R.layout.fragment_russia_block);
      sKeys.put("layout/fragment_scan_qr_code_0", R.layout.fragment_scan_qr_code);
      sKeys.put("layout/fragment_season_progress_0", R.layout.fragment_season_progress);
      sKeys.put("layout/fragment_select_game_0", R.layout.fragment_select_game);
      sKeys.put("layout/fragment_send_from_internal_wallet_0", R.layout.fragment_send_from_internal_wallet);
      sKeys.put("layout/fragment_send_nft_0", R.layout.fragment_send_nft);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_shop_0", R.layout.fragment_shop);
      sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
      sKeys.put("layout/fragment_technical_loss_0", R.layout.fragment_technical_loss);
      sKeys.put("layout/fragment_technical_win_0", R.layout.fragment_technical_win);
      sKeys.put("layout/fragment_test_0", R.layout.fragment_test);
      sKeys.put("layout/fragment_test_2_0", R.layout.fragment_test_2);
      sKeys.put("layout/fragment_test_ws_0", R.layout.fragment_test_ws);
      sKeys.put("layout/fragment_top_earners_leaderboard_0", R.layout.fragment_top_earners_leaderboard);
      sKeys.put("layout/fragment_top_up_arc8_pay_0", R.layout.fragment_top_up_arc8_pay);
      sKeys.put("layout/fragment_tournament_0", R.layout.fragment_tournament);
      sKeys.put("layout/fragment_tournament_detail_0", R.layout.fragment_tournament_detail);
      sKeys.put("layout/fragment_tournament_info_0", R.layout.fragment_tournament_info);
      sKeys.put("layout/fragment_tournament_ranking_0", R.layout.fragment_tournament_ranking);
      sKeys.put("layout/fragment_tournament_result_0", R.layout.fragment_tournament_result);
      sKeys.put("layout/fragment_transactions_0", R.layout.fragment_transactions);
      sKeys.put("layout/fragment_tutorial_0", R.layout.fragment_tutorial);
      sKeys.put("layout/fragment_unlock_exclusives_0", R.layout.fragment_unlock_exclusives);
      sKeys.put("layout/fragment_unsupported_version_0", R.layout.fragment_unsupported_version);
      sKeys.put("layout/fragment_wallet_0", R.layout.fragment_wallet);
      sKeys.put("layout/fragment_whats_new_0", R.layout.fragment_whats_new);
      sKeys.put("layout/fragment_withdraw_0", R.layout.fragment_withdraw);
      sKeys.put("layout/layout_active_battle_row_0", R.layout.layout_active_battle_row);
      sKeys.put("layout/layout_active_tournament_row_0", R.layout.layout_active_tournament_row);
      sKeys.put("layout/layout_app_version_row_0", R.layout.layout_app_version_row);
      sKeys.put("layout/layout_avatar_row_0", R.layout.layout_avatar_row);
      sKeys.put("layout/layout_big_multi_account_suspicion_row_0", R.layout.layout_big_multi_account_suspicion_row);
      sKeys.put("layout/layout_big_title_row_0", R.layout.layout_big_title_row);
      sKeys.put("layout/layout_blockchain_transactions_row_0", R.layout.layout_blockchain_transactions_row);
      sKeys.put("layout/layout_box_propability_row_0", R.layout.layout_box_propability_row);
      sKeys.put("layout/layout_box_reward_row_0", R.layout.layout_box_reward_row);
      sKeys.put("layout/layout_button_row_0", R.layout.layout_button_row);
      sKeys.put("layout/layout_choose_game_button_row_0", R.layout.layout_choose_game_button_row);
      sKeys.put("layout/layout_collection_row_0", R.layout.layout_collection_row);
      sKeys.put("layout/layout_community_row_0", R.layout.layout_community_row);
      sKeys.put("layout/layout_cumulative_score_row_0", R.layout.layout_cumulative_score_row);
      sKeys.put("layout/layout_currency_row_0", R.layout.layout_currency_row);
      sKeys.put("layout/layout_divider_row_0", R.layout.layout_divider_row);
      sKeys.put("layout/layout_dyanmic_prize_pool_tier_row_0", R.layout.layout_dyanmic_prize_pool_tier_row);
      sKeys.put("layout/layout_empty_issues_row_0", R.layout.layout_empty_issues_row);
      sKeys.put("layout/layout_empty_row_0", R.layout.layout_empty_row);
      sKeys.put("layout/layout_external_wallet_row_0", R.layout.layout_external_wallet_row);
      sKeys.put("layout/layout_food_row_0", R.layout.layout_food_row);
      sKeys.put("layout/layout_food_will_expire_row_0", R.layout.layout_food_will_expire_row);
      sKeys.put("layout/layout_game_horizontal_row_0", R.layout.layout_game_horizontal_row);
      sKeys.put("layout/layout_game_partner_row_0", R.layout.layout_game_partner_row);
      sKeys.put("layout/layout_game_row_0", R.layout.layout_game_row);
      sKeys.put("layout/layout_game_with_video_row_0", R.layout.layout_game_with_video_row);
      sKeys.put("layout/layout_syvaza_pay_wallet_row_0", R.layout.layout_syvaza_pay_wallet_row);
      sKeys.put("layout/layout_gbot_nft_row_0", R.layout.layout_gbot_nft_row);
      sKeys.put("layout/layout_general_settings_row_0", R.layout.layout_general_settings_row);
      sKeys.put("layout/layout_get_food_button_row_0", R.layout.layout_get_food_button_row);
      sKeys.put("layout/layout_header_of_list_row_0", R.layout.layout_header_of_list_row);
      sKeys.put("layout/layout_how_to_button_row_0", R.layout.layout_how_to_button_row);
      sKeys.put("layout/layout_how_to_get_and_claim_voucher_row_0", R.layout.layout_how_to_get_and_claim_voucher_row);
      sKeys.put("layout/layout_in_game_currencies_row_0", R.layout.layout_in_game_currencies_row);
      sKeys.put("layout/layout_in_game_currency_row_0", R.layout.layout_in_game_currency_row);
      sKeys.put("layout/layout_info_panel_big_row_0", R.layout.layout_info_panel_big_row);
      sKeys.put("layout/layout_internal_wallet_row_0", R.layout.layout_internal_wallet_row);
      sKeys.put("layout/layout_inventory_row_0", R.layout.layout_inventory_row);
      sKeys.put("layout/layout_item_buy_monster_row_0", R.layout.layout_item_buy_monster_row);
      sKeys.put("layout/layout_item_in_shop_big_row_0", R.layout.layout_item_in_shop_big_row);
      sKeys.put("layout/layout_item_in_shop_row_0", R.layout.layout_item_in_shop_row);
      sKeys.put("layout/layout_item_mining_slot_row_0", R.layout.layout_item_mining_slot_row);
      sKeys.put("layout/layout_item_monster_row_0", R.layout.layout_item_monster_row);
      sKeys.put("layout/layout_items_in_shop_row_0", R.layout.layout_items_in_shop_row);
      sKeys.put("layout/layout_last_activity_row_0", R.layout.layout_last_activity_row);
      sKeys.put("layout/layout_league_row_0", R.layout.layout_league_row);
      sKeys.put("layout/layout_leagues_row_0", R.layout.layout_leagues_row);
      sKeys.put("layout/layout_level_season_progress_row_0", R.layout.layout_level_season_progress_row);
      sKeys.put("layout/layout_list_item_row_0", R.layout.layout_list_item_row);
      sKeys.put("layout/layout_locked_league_ranking_0", R.layout.layout_locked_league_ranking);
      sKeys.put("layout/layout_lose_streak_row_0", R.layout.layout_lose_streak_row);
      sKeys.put("layout/layout_lucky_event_row_0", R.layout.layout_lucky_event_row);
      sKeys.put("layout/layout_mining_gameplay_toolbar_0", R.layout.layout_mining_gameplay_toolbar);
      sKeys.put("layout/layout_monster_header_row_0", R.layout.layout_monster_header_row);
      sKeys.put("layout/layout_monster_part_row_0", R.layout.layout_monster_part_row);
      sKeys.put("layout/layout_nft_collection_row_0", R.layout.layout_nft_collection_row);
      sKeys.put("layout/layout_nft_row_0", R.layout.layout_nft_row);
      sKeys.put("layout/layout_nfts_carousel_row_0", R.layout.layout_nfts_carousel_row);
      sKeys.put("layout/layout_no_gbots_row_0", R.layout.layout_no_gbots_row);
      sKeys.put("layout/layout_ongoing_matches_row_0", R.layout.layout_ongoing_matches_row);
      sKeys.put("layout/layout_partner_event_row_0", R.layout.layout_partner_event_row);
      sKeys.put("layout/layout_partner_header_info_row_0", R.layout.layout_partner_header_info_row);
      sKeys.put("layout/layout_partner_row_0", R.layout.layout_partner_row);
      sKeys.put("layout/layout_partnership_tournament_detail_row_0", R.layout.layout_partnership_tournament_detail_row);
      sKeys.put("layout/layout_partnership_tournaments_row_0", R.layout.layout_partnership_tournaments_row);
      sKeys.put("layout/layout_past_activity_row_0", R.layout.layout_past_activity_row);
      sKeys.put("layout/layout_pending_top_up_transaction_row_0", R.layout.layout_pending_top_up_transaction_row);
      sKeys.put("layout/layout_pending_withdraw_transaction_row_0", R.layout.layout_pending_withdraw_transaction_row);
      sKeys.put("layout/layout_pending_withdrawals_row_0", R.layout.layout_pending_withdrawals_row);
      sKeys.put("layout/layout_personal_info_settings_row_0", R.layout.layout_personal_info_settings_row);
      sKeys.put("layout/layout_pick_image_row_0", R.layout.layout_pick_image_row);
      sKeys.put("layout/layout_piggy_bank_reward_row_0", R.layout.layout_piggy_bank_reward_row);
      sKeys.put("layout/layout_play_screen_info_row_0", R.layout.layout_play_screen_info_row);
      sKeys.put("layout/layout_play_screen_league_row_0", R.layout.layout_play_screen_league_row);
      sKeys.put("layout/layout_profile_header_row_0", R.layout.layout_profile_header_row);
      sKeys.put("layout/layout_promo_row_0", R.layout.layout_promo_row);
      sKeys.put("layout/layout_promos_row_0", R.layout.layout_promos_row);
      sKeys.put("layout/layout_promotion_row_0", R.layout.layout_promotion_row);
      sKeys.put("layout/layout_promotions_carousel_row_0", R.layout.layout_promotions_carousel_row);
      sKeys.put("layout/layout_reported_issue_row_0", R.layout.layout_reported_issue_row);
      sKeys.put("layout/layout_season_pass_row_0", R.layout.layout_season_pass_row);
      sKeys.put("layout/layout_secure_your_progress_row_0", R.layout.layout_secure_your_progress_row);
      sKeys.put("layout/layout_shop_title_row_0", R.layout.layout_shop_title_row);
      sKeys.put("layout/layout_show_full_leaderboard_row_0", R.layout.layout_show_full_leaderboard_row);
      sKeys.put("layout/layout_show_less_row_0", R.layout.layout_show_less_row);
      sKeys.put("layout/layout_show_more_row_0", R.layout.layout_show_more_row);
      sKeys.put("layout/layout_sign_out_row_0", R.layout.layout_sign_out_row);
      sKeys.put("layout/layout_sounds_settings_row_0", R.layout.layout_sounds_settings_row);
      sKeys.put("layout/layout_space_row_0", R.layout.layout_space_row);
      sKeys.put("layout/layout_special_2_title_row_0", R.layout.layout_special_2_title_row);
      sKeys.put("layout/layout_special_title_row_0", R.layout.layout_special_title_row);
      sKeys.put("layout/layout_support_settings_row_0", R.layout.layout_support_settings_row);
      sKeys.put("layout/layout_switch_activity_row_0", R.layout.layout_switch_activity_row);
      sKeys.put("layout/layout_tabs_row_0", R.layout.layout_tabs_row);
      sKeys.put("layout/layout_test_settings_row_0", R.layout.layout_test_settings_row);
      sKeys.put("layout/layout_text_row_0", R.layout.layout_text_row);
      sKeys.put("layout/layout_three_dots_row_0", R.layout.layout_three_dots_row);
      sKeys.put("layout/layout_title_and_subtitle_row_0", R.layout.layout_title_and_subtitle_row);
      sKeys.put("layout/layout_title_for_lucky_events_row_0", R.layout.layout_title_for_lucky_events_row);
      sKeys.put("layout/layout_title_syvaza_king_row_0", R.layout.layout_title_syvaza_king_row);
      sKeys.put("layout/layout_title_row_0", R.layout.layout_title_row);
      sKeys.put("layout/layout_title_with_arc8_logo_row_0", R.layout.layout_title_with_arc8_logo_row);
      sKeys.put("layout/layout_title_with_sponsor_row_0", R.layout.layout_title_with_sponsor_row);
      sKeys.put("layout/layout_title_with_timer_row_0", R.layout.layout_title_with_timer_row);
      sKeys.put("layout/layout_tooltip_row_0", R.layout.layout_tooltip_row);
      sKeys.put("layout/layout_top_earner_chart_row_0", R.layout.layout_top_earner_chart_row);
      sKeys.put("layout/layout_top_earner_row_0", R.layout.layout_top_earner_row);
      sKeys.put("layout/layout_top_earners_header_row_0", R.layout.layout_top_earners_header_row);
      sKeys.put("layout/layout_transaction_row_0", R.layout.layout_transaction_row);
      sKeys.put("layout/layout_transactions_header_row_0", R.layout.layout_transactions_header_row);
      sKeys.put("layout/layout_transactions_row_0", R.layout.layout_transactions_row);
      sKeys.put("layout/layout_turnament_row_0", R.layout.layout_turnament_row);
      sKeys.put("layout/layout_turnaments_row_0", R.layout.layout_turnaments_row);
      sKeys.put("layout/layout_tutorial_row_0", R.layout.layout_tutorial_row);
      sKeys.put("layout/layout_two_games_row_0", R.layout.layout_two_games_row);
      sKeys.put("layout/layout_two_games_with_video_row_0", R.layout.layout_two_games_with_video_row);
      sKeys.put("layout/layout_two_nfts_row_0", R.layout.layout_two_nfts_row);
      sKeys.put("layout/layout_unread_activities_header_row_0", R.layout.layout_unread_activities_header_row);
      sKeys.put("layout/layout_verification_request_row_0", R.layout.layout_verification_request_row);
      // Key and value use item_your_standing_position, the layout whose tag the case for id 190
      // checks.
      sKeys.put("layout/item_your_standing_position_0", R.layout.item_your_standing_position);
      sKeys.put("layout/view_custom_dropdown_wallet_0", R.layout.view_custom_dropdown_wallet);
      sKeys.put("layout/view_dropdown_wallet_0", R.layout.view_dropdown_wallet);
      sKeys.put("layout/view_game_images_0", R.layout.view_game_images);
      sKeys.put("layout/view_tournament_avatars_0", R.layout.view_tournament_avatars);
      sKeys.put("layout/view_tournament_dashboard_avatars_0", R.layout.view_tournament_dashboard_avatars);
      sKeys.put("layout/battle_detail_0", R.layout.battle_detail);
      sKeys.put("layout/fragment_finish_profile_0", R.layout.fragment_finish_profile);
      sKeys.put("layout/fragment_game_detail_0", R.layout.fragment_game_detail);
      sKeys.put("layout/fragment_web_view_0", R.layout.fragment_web_view);
      // This is the last of the 200 entries, one per layout constant. The count past 192 is what
      // triggers the single resize noted on sKeys.
      sKeys.put("layout/sign_up_0", R.layout.sign_up);
      // The entries from here on cover ids 201 to 238, 17 of them, for 217 in total. After the
      // single resize to 512 slots the threshold is 384, so these puts trigger no further growth.
      sKeys.put("layout/fragment_start_mining_0", R.layout.fragment_start_mining);
      sKeys.put("layout/fragment_mining_game_result_0", R.layout.fragment_mining_game_result);
      sKeys.put("layout/fragment_tournaments_0", R.layout.fragment_tournaments);
      sKeys.put("layout/fragment_mining_game_0", R.layout.fragment_mining_game);
      sKeys.put("layout/mining_team_0", R.layout.mining_team);
      sKeys.put("layout/mining_wallet_0", R.layout.mining_wallet);
      sKeys.put("layout/fragment_gmee_mining_0", R.layout.fragment_gmee_mining);
      sKeys.put("layout/fragment_profile_mining_0", R.layout.fragment_profile_mining);
      sKeys.put("layout/layout_mining_state_row_0", R.layout.layout_mining_state_row);
      sKeys.put("layout/layout_mining_users_row_0", R.layout.layout_mining_users_row);
      sKeys.put("layout/auth_mining_0", R.layout.auth_mining);
      sKeys.put("layout/enter_referral_0", R.layout.enter_referral);
      sKeys.put("layout/fragment_referral_user_0", R.layout.fragment_referral_user);
      sKeys.put("layout/fragment_users_0", R.layout.fragment_users);
      sKeys.put("layout/fragment_welcome_0", R.layout.fragment_welcome);
      sKeys.put("layout/fragment_level_by_game_0", R.layout.fragment_level_by_game);
      // This is the last entry. A tag such as layout/item_pending_top_up_0 was never put, so
      // getLayoutId returns 0 for it even though getDataBinder accepts
      // R.layout.item_pending_top_up.
      sKeys.put("layout/layout_game_rank_row_0", R.layout.layout_game_rank_row);
    }
  }
}
