package org.telvovia.commons.eswing.core;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.SystemColor;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.UIManager;

import org.telvovia.commons.eswing.resource.ESwingImage;

/**
 * ESwing컴포넌트에 적용할 기본 속성값들을 정의한 클래스.
 */
public final class ESwingConfig {
  /**
   * All settings are static and shared, so a setter affects every later reader in the process.
   */
  private static String lookAndFeelName;
  
  /**
   * container 컴포넌트의 기본 font값.
   */
  private static Font containerFont;
  
  /**
   * 암호 입력을 위한 입력 컨트롤의 font값.
   */
  private static Font passwordFont;
  
  /**
   * container 컴포넌트의 기본 배경색.
   */
  private static Color containerBackgroundColor;
  
  /**
   * container 컴포넌트의 기본 전경색.
   */
  private static Color containerForegroundColor;

  /**
   * 정보 입력 컴포넌트에 적용할 기본 배경색.
   */
  private static Color inputFormBackgroundColor;
  
  /**
   * 정보 입력 컴포넌트에 적용할 기본 전경색.
   */
  private static Color inputFormForegroundColor;
  
  
  /**
   * table에서 셀이 focus되었을 때
   * focus cell에 적용할 배경색.
   */
  private static Color tableFocusedCellBackgroundColor;

  /**
   * table에서 셀이 focus되었을 때
   * focus cell에 적용할 전경색.
   */
  private static Color tableFocusedCellForegroungColor;

  /**
   * table의 단계별 색칠(step coloring)에 적용할 배경색.
   */
  private static Color tableStepedCellBackgroundColor;

  /**
   * table의 단계별 색칠(step coloring)에 적용할 전경색.
   */
  private static Color tableStepedCellForegroungColor;

  /**
   * table에서 셀이 mouse cursor에 의해 displaying되었을 때
   * hover cell에 적용할 색.
   */
  private static Color tableHoverCellBackgroundColor;
  
  /**
   * table에서 셀이 mouse cursor에 의해 displaying되었을 때
   * hover cell에 적용할 전경색.
   */
  private static Color tableHoverCellForegroungColor;
  

  /**
   * file chooser에서 file list를 detail JTable로 변환시키는 button의 icon.
   */
  private static ImageIcon filechooserDetailsViewIcon;
  
  /**
   * file chooser에서 file table을 그냥 list로 변환시키는 button의 icon.
   */
  private static ImageIcon filechooserListViewIcon;
  
  /**
   * file chooser에서 directory 생성 button의 icon.
   */
  private static ImageIcon filechooserNewFolderIcon;

  /**
   * file chooser에서 한 단계 상위 folder로 이동 button의 icon.
   */
  private static ImageIcon filechooserUpFolderIcon;

  
  /**
   * message dialog의 에러 icon.
   */
  private static Icon messageDialogErrorIcon;

  /**
   * message dialog의 간단한 고지 아이콘.
   */
  private static Icon messageDialogInformationIcon;

  
  /**
   * message dialog의 double check에서의 질문 아이콘.
   */
  private static Icon messageDialogQuestionIcon;

  /**
   * message dialog의 경고 아이콘.
   */
  private static Icon messageDialogWarningIcon;
  
  
  /**
   * message dialog icon의 크기.
   */
  private static Dimension messageDialogIconSize;

  /**
   * message dialog button의 크기.
   */
  private static Dimension messageDialogButtonSize;
  
  /**
   * message dialog message area 크기.
   */
  private static Dimension messageDialogMessagePaneSize;

  /**
   * message dialog detailed message area 크기.
   */
  private static Dimension messageDialogDitailMessagePaneSize;
  
  /**
   * Cannot be instantiated; use only the static members.
   */
  private ESwingConfig() {
    //do nothing
  }
  static {
    // Runs on class load, so the defaults exist before any getter is first used.
    initialize();
  }
  
  /**
   * config에 기본 값들을 적용하는 method.
   */
  public static void initialize() {
    // The system look-and-feel class name is stored here but not applied in this class.
    lookAndFeelName                              = UIManager.getSystemLookAndFeelClassName();
    containerFont                                = new Font("MS UI Gothic", Font.PLAIN, 12);
    passwordFont                                 = new Font("Tahoma", Font.PLAIN, 12);
    containerBackgroundColor                     = SystemColor.control;
    containerForegroundColor                     = SystemColor.controlText;
    inputFormBackgroundColor                     = SystemColor.white;
    inputFormForegroundColor                     = SystemColor.controlText;
    // Colors are parsed from hex strings, and Color.decode throws NumberFormatException on a
    // malformed value.
    tableFocusedCellBackgroundColor              = Color.decode("#f8dd72");
    tableFocusedCellForegroungColor              = Color.decode("#000000");
    tableStepedCellBackgroundColor               = Color.decode("#f0f0f0");
    tableStepedCellForegroungColor               = Color.decode("#000000");
    tableHoverCellBackgroundColor                = Color.decode("#b4c2da");
    tableHoverCellForegroungColor                = Color.decode("#000000");
    // Icons are built from the ESwingImage constants at class load.
    filechooserDetailsViewIcon                   = new ImageIcon(ESwingImage.FILECHOOSER_DETAILS_VIEW_ICON);
    filechooserListViewIcon                      = new ImageIcon(ESwingImage.FILECHOOSER_LIST_VIEW_ICON);
    filechooserNewFolderIcon                     = new ImageIcon(ESwingImage.FILECHOOSER_NEW_FOLDER_ICON);
    filechooserUpFolderIcon                      = new ImageIcon(ESwingImage.FILECHOOSER_UP_FOLDER_ICON);
    // Dialog icons come from the current look-and-feel defaults, so they reflect whichever look
    // and feel is installed when this runs. Missing keys leave the field null.
    messageDialogErrorIcon                       = (Icon) (UIManager.getLookAndFeelDefaults().get("OptionPane.errorIcon"));
    messageDialogInformationIcon                 = (Icon) (UIManager.getLookAndFeelDefaults().get("OptionPane.informationIcon"));
    messageDialogWarningIcon                     = (Icon) (UIManager.getLookAndFeelDefaults().get("OptionPane.warningIcon"));
    messageDialogQuestionIcon                    = (Icon) (UIManager.getLookAndFeelDefaults().get("OptionPane.questionIcon"));

    // Icon size follows the error icon when there is one; without it the size falls back to 32 by
    // 32.
    messageDialogIconSize                        = (messageDialogErrorIcon == null) ? new Dimension(32, 32) : new Dimension(messageDialogErrorIcon.getIconWidth(), messageDialogErrorIcon.getIconHeight());
    messageDialogButtonSize                      = new Dimension(86, 24);
    messageDialogMessagePaneSize                 = new Dimension(400, 64);
    messageDialogDitailMessagePaneSize           = new Dimension(400, 240);    
  }
  /**
   * message dialog 관련 config들만 설정하는 method.
   */
  public static void initializeMessageDialogConfig() {
    // Call this after changing the look and feel so the dialog icons and sizes match it. Unlike
    // initialize, it leaves fonts, colors and file chooser icons as they are.
    messageDialogErrorIcon                       = (Icon) (UIManager.getLookAndFeelDefaults().get("OptionPane.errorIcon"));
    messageDialogInformationIcon                 = (Icon) (UIManager.getLookAndFeelDefaults().get("OptionPane.informationIcon"));
    messageDialogWarningIcon                     = (Icon) (UIManager.getLookAndFeelDefaults().get("OptionPane.warningIcon"));
    messageDialogQuestionIcon                    = (Icon) (UIManager.getLookAndFeelDefaults().get("OptionPane.questionIcon"));

    // Same sizing rule as in initialize: use the error icon's own width and height, or 32 by 32
    // when it is null.
    messageDialogIconSize                        = (messageDialogErrorIcon == null) ? new Dimension(32, 32) : new Dimension(messageDialogErrorIcon.getIconWidth(), messageDialogErrorIcon.getIconHeight());
    // The fixed sizes are reset here too, so this call discards any values set earlier through the
    // setters.
    messageDialogButtonSize                      = new Dimension(86, 24);
    messageDialogMessagePaneSize                 = new Dimension(400, 64);
    messageDialogDitailMessagePaneSize           = new Dimension(400, 240);        
  }
  
  /**
   * @return the lookAndFeelName
   */
  public static String getLookAndFeelName() {
    return lookAndFeelName;
  }
  /**
   * @param lookAndFeelName the lookAndFeelName to set
   */
  public static void setLookAndFeelName(String lookAndFeelName) {
    // Setters store the value as given, with no null check and no copy.
    ESwingConfig.lookAndFeelName = lookAndFeelName;
  }
  /**
   * @return the containerFont
   */
  public static Font getContainerFont() {
    return containerFont;
  }
  /**
   * @param containerFont the containerFont to set
   */
  public static void setContainerFont(Font containerFont) {
    // The Font is stored by reference and no component is updated here; only components that read
    // it later see the change.
    ESwingConfig.containerFont = containerFont;
  }
  /**
   * @return the passwordFont
   */
  public static Font getPasswordFont() {
    return passwordFont;
  }
  /**
   * @param passwordFont the passwordFont to set
   */
  public static void setPasswordFont(Font passwordFont) {
    ESwingConfig.passwordFont = passwordFont;
  }
  /**
   * @return the containerBackgroundColor
   */
  public static Color getContainerBackgroundColor() {
    return containerBackgroundColor;
  }
  /**
   * @param containerBackgroundColor the containerBackgroundColor to set
   */
  public static void setContainerBackgroundColor(Color containerBackgroundColor) {
    ESwingConfig.containerBackgroundColor = containerBackgroundColor;
  }
  /**
   * @return the containerForegroundColor
   */
  public static Color getContainerForegroundColor() {
    return containerForegroundColor;
  }
  /**
   * @param containerForegroundColor the containerForegroundColor to set
   */
  public static void setContainerForegroundColor(Color containerForegroundColor) {
    ESwingConfig.containerForegroundColor = containerForegroundColor;
  }
  /**
   * @return the inputFormBackgroundColor
   */
  public static Color getInputFormBackgroundColor() {
    return inputFormBackgroundColor;
  }
  /**
   * @param inputFormBackgroundColor the inputFormBackgroundColor to set
   */
  public static void setInputFormBackgroundColor(Color inputFormBackgroundColor) {
    ESwingConfig.inputFormBackgroundColor = inputFormBackgroundColor;
  }
  /**
   * @return the inputFormForegroundColor
   */
  public static Color getInputFormForegroundColor() {
    return inputFormForegroundColor;
  }
  /**
   * @param inputFormForegroundColor the inputFormForegroundColor to set
   */
  public static void setInputFormForegroundColor(Color inputFormForegroundColor) {
    ESwingConfig.inputFormForegroundColor = inputFormForegroundColor;
  }
  /**
   * @return the tableFocusedCellBackgroundColor
   */
  public static Color getTableFocusedCellBackgroundColor() {
    return tableFocusedCellBackgroundColor;
  }
  /**
   * @param tableFocusedCellBackgroundColor the tableFocusedCellBackgroundColor to set
   */
  public static void setTableFocusedCellBackgroundColor(Color tableFocusedCellBackgroundColor) {
    ESwingConfig.tableFocusedCellBackgroundColor = tableFocusedCellBackgroundColor;
  }
  /**
   * @return the tableFocusedCellForegroungColor
   */
  public static Color getTableFocusedCellForegroungColor() {
    return tableFocusedCellForegroungColor;
  }
  /**
   * @param tableFocusedCellForegroungColor the tableFocusedCellForegroungColor to set
   */
  public static void setTableFocusedCellForegroungColor(
    Color tableFocusedCellForegroungColor) {
    ESwingConfig.tableFocusedCellForegroungColor = tableFocusedCellForegroungColor;
  }
  /**
   * @return the tableStepedCellBackgroundColor
   */
  public static Color getTableStepedCellBackgroundColor() {
    return tableStepedCellBackgroundColor;
  }
  /**
   * @param tableStepedCellBackgroundColor the tableStepedCellBackgroundColor to set
   */
  public static void setTableStepedCellBackgroundColor(
    Color tableStepedCellBackgroundColor) {
    ESwingConfig.tableStepedCellBackgroundColor = tableStepedCellBackgroundColor;
  }
  /**
   * @return the tableStepedCellForegroungColor
   */
  public static Color getTableStepedCellForegroungColor() {
    return tableStepedCellForegroungColor;
  }
  /**
   * @param tableStepedCellForegroungColor the tableStepedCellForegroungColor to set
   */
  public static void setTableStepedCellForegroungColor(
    Color tableStepedCellForegroungColor) {
    ESwingConfig.tableStepedCellForegroungColor = tableStepedCellForegroungColor;
  }
  /**
   * @return the tableHoverCellBackgroundColor
   */
  public static Color getTableHoverCellBackgroundColor() {
    return tableHoverCellBackgroundColor;
  }
  /**
   * @param tableHoverCellBackgroundColor the tableHoverCellBackgroundColor to set
   */
  public static void setTableHoverCellBackgroundColor(
    Color tableHoverCellBackgroundColor) {
    ESwingConfig.tableHoverCellBackgroundColor = tableHoverCellBackgroundColor;
  }
  /**
   * @return the tableHoverCellForegroungColor
   */
  public static Color getTableHoverCellForegroungColor() {
    return tableHoverCellForegroungColor;
  }
  /**
   * @param tableHoverCellForegroungColor the tableHoverCellForegroungColor to set
   */
  public static void setTableHoverCellForegroungColor(
    Color tableHoverCellForegroungColor) {
    ESwingConfig.tableHoverCellForegroungColor = tableHoverCellForegroungColor;
  }
  /**
   * @return the filechooserDetailsViewIcon
   */
  public static ImageIcon getFilechooserDetailsViewIcon() {
    return filechooserDetailsViewIcon;
  }
  /**
   * @param filechooserDetailsViewIcon the filechooserDetailsViewIcon to set {@link ESwingConfig#filechooserDetailsViewIcon}
   */
  public static void setFilechooserDetailsViewIcon(
    ImageIcon filechooserDetailsViewIcon) {
    ESwingConfig.filechooserDetailsViewIcon = filechooserDetailsViewIcon;
  }
  /**
   * @return the filechooserListViewIcon
   */
  public static ImageIcon getFilechooserListViewIcon() {
    return filechooserListViewIcon;
  }
  /**
   * @param filechooserListViewIcon the filechooserListViewIcon to set {@link ESwingConfig#filechooserListViewIcon}
   */
  public static void setFilechooserListViewIcon(
    ImageIcon filechooserListViewIcon) {
    ESwingConfig.filechooserListViewIcon = filechooserListViewIcon;
  }
  /**
   * @return the filechooserNewFolderIcon
   */
  public static ImageIcon getFilechooserNewFolderIcon() {
    return filechooserNewFolderIcon;
  }
  /**
   * @param filechooserNewFolderIcon the filechooserNewFolderIcon to set {@link ESwingConfig#filechooserNewFolderIcon}
   */
  public static void setFilechooserNewFolderIcon(
    ImageIcon filechooserNewFolderIcon) {
    ESwingConfig.filechooserNewFolderIcon = filechooserNewFolderIcon;
  }
  /**
   * @return the filechooserUpFolderIcon
   */
  public static ImageIcon getFilechooserUpFolderIcon() {
    return filechooserUpFolderIcon;
  }
  /**
   * @param filechooserUpFolderIcon the filechooserUpFolderIcon to set {@link ESwingConfig#filechooserUpFolderIcon}
   */
  public static void setFilechooserUpFolderIcon(
    ImageIcon filechooserUpFolderIcon) {
    ESwingConfig.filechooserUpFolderIcon = filechooserUpFolderIcon;
  }
  /**
   * @return the messageDialogErrorIcon
   */
  public static Icon getMessageDialogErrorIcon() {
    return messageDialogErrorIcon;
  }
  /**
   * @param messageDialogErrorIcon the messageDialogErrorIcon to set {@link ESwingConfig#messageDialogErrorIcon}
   */
  public static void setMessageDialogErrorIcon(Icon messageDialogErrorIcon) {
    ESwingConfig.messageDialogErrorIcon = messageDialogErrorIcon;
  }
  /**
   * @return the messageDialogInformationIcon
   */
  public static Icon getMessageDialogInformationIcon() {
    return messageDialogInformationIcon;
  }
  /**
   * @param messageDialogInformationIcon the messageDialogInformationIcon to set {@link ESwingConfig#messageDialogInformationIcon}
   */
  public static void setMessageDialogInformationIcon(
    Icon messageDialogInformationIcon) {
    ESwingConfig.messageDialogInformationIcon = messageDialogInformationIcon;
  }
  /**
   * @return the messageDialogQuestionIcon
   */
  public static Icon getMessageDialogQuestionIcon() {
    return messageDialogQuestionIcon;
  }
  /**
   * @param messageDialogQuestionIcon the messageDialogQuestionIcon to set {@link ESwingConfig#messageDialogQuestionIcon}
   */
  public static void setMessageDialogQuestionIcon(Icon messageDialogQuestionIcon) {
    ESwingConfig.messageDialogQuestionIcon = messageDialogQuestionIcon;
  }
  /**
   * @return the messageDialogWarningIcon
   */
  public static Icon getMessageDialogWarningIcon() {
    return messageDialogWarningIcon;
  }
  /**
   * @param messageDialogWarningIcon the messageDialogWarningIcon to set {@link ESwingConfig#messageDialogWarningIcon}
   */
  public static void setMessageDialogWarningIcon(Icon messageDialogWarningIcon) {
    ESwingConfig.messageDialogWarningIcon = messageDialogWarningIcon;
  }
  /**
   * @return the messageDialogIconSize
   */
  public static Dimension getMessageDialogIconSize() {
    return messageDialogIconSize;
  }
  /**
   * @param messageDialogIconSize the messageDialogIconSize to set {@link ESwingConfig#messageDialogIconSize}
   */
  public static void setMessageDialogIconSize(Dimension messageDialogIconSize) {
    // The Dimension is shared by reference, so changing it after passing it in also changes this
    // setting.
    ESwingConfig.messageDialogIconSize = messageDialogIconSize;
  }
  /**
   * @return the messageDialogButtonSize
   */
  public static Dimension getMessageDialogButtonSize() {
    return messageDialogButtonSize;
  }
  /**
   * @param messageDialogButtonSize the messageDialogButtonSize to set {@link ESwingConfig#messageDialogButtonSize}
   */
  public static void setMessageDialogButtonSize(Dimension messageDialogButtonSize) {
    ESwingConfig.messageDialogButtonSize = messageDialogButtonSize;
  }
  /**
   * @return the messageDialogMessagePaneSize
   */
  public static Dimension getMessageDialogMessagePaneSize() {
    return messageDialogMessagePaneSize;
  }
  /**
   * @param messageDialogMessagePaneSize the messageDialogMessagePaneSize to set {@link ESwingConfig#messageDialogMessagePaneSize}
   */
  public static void setMessageDialogMessagePaneSize(
    Dimension messageDialogMessagePaneSize) {
    ESwingConfig.messageDialogMessagePaneSize = messageDialogMessagePaneSize;
  }
  /**
   * @return the messageDialogDitailMessagePaneSize
   */
  public static Dimension getMessageDialogDitailMessagePaneSize() {
    return messageDialogDitailMessagePaneSize;
  }
  /**
   * @param messageDialogDitailMessagePaneSize the messageDialogDitailMessagePaneSize to set {@link ESwingConfig#messageDialogDitailMessagePaneSize}
   */
  public static void setMessageDialogDitailMessagePaneSize(
    Dimension messageDialogDitailMessagePaneSize) {
    ESwingConfig.messageDialogDitailMessagePaneSize = messageDialogDitailMessagePaneSize;
  }
}
