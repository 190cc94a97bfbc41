/*
 * Runs a portrait box-matching game on AndEngine with Box2D physics. onLoadEngine sets up a
 * 480x854 camera, and onLoadResources loads the music, sound, texture regions and fonts.
 * onLoadScene then builds the walls, the score text and 20 starting boxes, and starts three
 * looping threads. One runs DeleteBoxLine every 100 ms to clear rows or columns of three same-type
 * boxes, one runs AutoCreatBox every 5 s, and one runs GameOverMonitor every 6 s. Touches pick two
 * boxes through SelectForClick, and ChangeBox swaps their bodies. The shared Sprites list,
 * TotalBoxes, Scores and GameState tie these paths together, and the win dialog's button calls
 * StartNextLevel to reset the board.
 */
package sot.com.aztec;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.particle.Particle;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AccelerationInitializer;
import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class azt  extends BaseGameActivity implements Scene.IOnAreaTouchListener {

	
	/**
	 * Scene units: RatioResolutionPolicy scales this 480x854 area to the screen, so every position
	 * below (walls, rows, dialog, button) is in these units.
	 */
	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 854;

	/**
	 * Fixture used only by the four walls: density 0.2, elasticity 0, friction 0.2, in
	 * createFixtureDef's argument order.
	 */
	private static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0.2f, 0.0f, 0.2f);
	private AdView adView;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private TextureRegion mFaceTextureRegion;
	private BitmapTextureAtlas mOnScreenControlTexture;
 
	private BitmapTextureAtlas mSplashBackgroundTextureAtlas;
	private TextureRegion mSplashBackgroundTextureRegion;
	protected Scene mSplashScene;
	private Scene mScene;

	private Camera mCamera;
	private PhysicsWorld mPhysicsWorld;
	/**
	 * FirstClicked and SecondClicked hold the pending swap pair. TouchState is true only while the
	 * first box is chosen and the second is not, and the 100 ms thread skips DeleteBoxLine during
	 * that time.
	 */
	Sprite  FirstClicked = null, SecondClicked = null, BackgroundSprite;
	boolean TouchState = false;
	/**
	 * Holds every live box. Each box's user data is its type, 1 to 4. CreateBox adds to this list,
	 * and DeleteBoxLine and RemoveAllBoxies remove from it.
	 */
	public ArrayList <Sprite> Sprites =  new ArrayList<Sprite>();
	

	//Sounds
	private Music BackgroundMusic;
	private Sound Effect1Sound;

	//Box Textures
	private static TextureRegion Background1Texture, Background2Texture, Box1Texture, Box2Texture, Box3Texture, Box4Texture, ParticleTexture, DialogTexture, ButtonTexture;
	private BitmapTextureAtlas mTexture;
	private BitmapTextureAtlas mBgTexture1;
	
	private BitmapTextureAtlas mPlokFontTexture;
	private BitmapTextureAtlas mDroidFontTexture;
	private Font mPlokFont;
	private Font mDroidFont;
	ChangeableText ScoreText;
	 
	
	/**
	 * When this is 1, AutoCreatBox may add rows; any other value stops it. GameOverMonitor,
	 * onPauseGame, onResumeGame and StartNextLevel set it to 0 or 1.
	 */
	int GameState  = 1;
	/**
	 * Counts boxes created since the level started and never goes down on removal. GameOverMonitor
	 * checks for a win only once it passes 60.
	 */
	int TotalBoxes = 0;
	
	int Scores    = 0;
	/**
	 * The type of the last box created. Its start value 5 is outside 1..4, so the first random
	 * pick is never redrawn.
	 */
	int PerviusNumber = 5; 
	

	DisplayMetrics metrics;

	Sprite DialogBgSprite;
	ChangeableText DialogText;
	Sprite Button;
	
	/**
	 * Keeps GameOverMonitor from attaching a second win dialog while one is on screen;
	 * StartNextLevel clears it.
	 */
	boolean DialogOpened = false;
	
	/**
	 * Level number, cycled through 1..4 by StartNextLevel; it only selects the background.
	 */
	int CurrentLevel = 1;
	
	Random random;
	//------------------------------------------------------------------------------------------------------------------
	@Override
 	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

 }
//-------------------------------------------------------------------------------------------------------------------------------
	@Override
	public Engine onLoadEngine() {
		
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The first argument asks for full screen. setNeedsMusic and setNeedsSound make the engine
		// create the music and sound managers that onLoadResources uses.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera)
		                                              .setNeedsMusic(true).setNeedsSound(true));
	}

	@Override
	public void onLoadResources() {

		try {
			// The music loops for the whole session. An IOException here is caught and ignored, so
			// any field not yet assigned when the failure happened stays null.
			BackgroundMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "mfx/Bgmusic.ogg");
			 BackgroundMusic.setLooping(true);
			 BackgroundMusic.play();
			 Effect1Sound  = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "mfx/Effect1.wav");
		}catch (final IOException e) {}
		//--------------------------------------------------
		
		
		
	mTexture = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);	
		
	// Box, particle, dialog and button images share mTexture, and both backgrounds share
	// mBgTexture1. Each x,y offset places an image in its own area of the 1024x1024 atlas, so an
	// image wider than the gap to the next offset would overlap its neighbour.
	mBgTexture1 = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	
	
	// Fon1 sits at x 0 and Fon2 at x 482 in the background atlas.
	Background1Texture 	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBgTexture1, this, "gfx/Fon1.png", 0, 0);
	Background2Texture 	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBgTexture1, this, "gfx/Fon2.png", 482, 0);
	
	// The box images sit along the top row about 90 apart (481, 571, 662, 752). The particle is at
	// 843; the dialog and button sit below at x 555.
	Box1Texture   		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTexture, this, "gfx/Box1.png", 481, 0);
	Box2Texture   		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTexture, this, "gfx/Box2.png", 571, 0);
	Box3Texture   		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTexture, this, "gfx/Box3.png", 662, 0);
	Box4Texture   		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTexture, this, "gfx/Box4.png", 752, 0);
	ParticleTexture   	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTexture, this, "gfx/particle_halo.png", 843, 0);
	DialogTexture 		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTexture, this, "gfx/DialogBg.png", 555, 120);
	ButtonTexture 		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTexture, this, "gfx/Button.png", 555, 521);
	   	
	// Regions can only be drawn after their atlas is loaded into the texture manager, so this must
	// happen before any sprite is created in onLoadScene.
	this.mEngine.getTextureManager().loadTexture(this.mTexture);
	this.mEngine.getTextureManager().loadTexture(this.mBgTexture1);
	
	
	
	//Fonts
	  this.mPlokFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA); 
	  // Both fonts are 30 px, anti-aliased and white. Each needs its own atlas loaded as a texture
	  // and then registered with the font manager. The Plok font draws the score and the win
	  // dialog.
	  this.mPlokFont = FontFactory.createFromAsset(this.mPlokFontTexture, this, "font/Plok.ttf", 30, true, Color.WHITE);
	  this.mEngine.getTextureManager().loadTextures(this.mPlokFontTexture);
	  this.mEngine.getFontManager().loadFonts(this.mPlokFont);
	  
	  this.mDroidFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA); 
	  this.mDroidFont = FontFactory.createFromAsset(this.mDroidFontTexture, this, "font/Droid.ttf", 30, true, Color.WHITE);
	  this.mEngine.getTextureManager().loadTextures(this.mDroidFontTexture);
	  this.mEngine.getFontManager().loadFonts(this.mDroidFont);
	  //---------------------------------------------------
	}
 

	@Override
	public Scene onLoadScene() {
		mScene = new Scene(1);
	
		// Gravity of 0.055 acts toward increasing y, the bottom of the screen, so boxes drift down
		// slowly. The false argument turns off body sleeping.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, 0.055f), false);
		
		random = new Random();
		
		// Every 100 ms, as long as the activity is not destroyed, this thread asks DeleteBoxLine
		// to look for lines. The call sits in finally, so an interrupted sleep still triggers it.
		// It is skipped while TouchState is true, so nothing is cleared between the first and
		// second tap of a swap.
		Thread timer = new Thread() {
			 @Override
		     public void run() {
		        while(!isDestroyed()) {
		           try {
		               sleep(100);
		            } catch (InterruptedException e) { e.printStackTrace(); } 
		            finally { if(TouchState == false) DeleteBoxLine(); }
		        }
		    }};
        
		timer.start();
		
		// Every 5 s this thread calls AutoCreatBox, which itself decides from GameState and the
		// live box count whether a new row appears.
		Thread AutoCreatBoxiesTimer = new Thread() {
			 @Override
		     public void run() {
		        while(!isDestroyed()) {
		           try {
		               sleep(5000);
		            } catch (InterruptedException e) { e.printStackTrace(); } 
		            finally { 
		            	
		            AutoCreatBox(); 
		            
		            }
		        }
		    }};
	   	
	   			    AutoCreatBoxiesTimer.start();
	  
		Thread GameOverTimer = new Thread() {
			 @Override
		     public void run() {
		        while(!isDestroyed()) {
		           try {
		               sleep(6000);
		            } catch (InterruptedException e) { e.printStackTrace(); } 
		            finally { 
		            	
		            // GameOverMonitor changes the scene and reads Sprites, so it is posted to the
		            // engine's update thread instead of running on this timer thread.
		            runOnUpdateThread(new Runnable() {
		            	@Override
		            	public void run() { GameOverMonitor(); }});
		            
		            }
		        }
		    }};
	    	 
		    GameOverTimer.start();
	
		 // The first level always starts on background 1.
		 BackgroundSprite = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, getBackgroundTexture(1));
	  mScene.setBackground(new SpriteBackground(BackgroundSprite));	
		
		//------------------------------------------------
		final Line line_top    = new Line(0, 0, CAMERA_WIDTH, 0, 3);
		
		// The lines run along the top edge, at x 30 and x 450 on the left and right, and at y 754
		// along the bottom. This leaves a 420-wide box field above the bottom line. setAlpha then
		// replaces the 0.75 alpha set here.
		line_top.setColor(1.0f, 0.1f, 0.1f, 0.75f);
		line_top.setAlpha(255f);
		
		final Line line_left   = new Line(30, 30, 30, CAMERA_HEIGHT - 40, 3);
		
		line_left.setColor(1.0f, 0.1f, 0.1f, 0.75f);
		line_left.setAlpha(255f);
		
		final Line line_right  = new Line(CAMERA_WIDTH - 30, 30, CAMERA_WIDTH - 30, CAMERA_HEIGHT - 30, 3);
		
		line_right.setColor(1.0f, 0.1f, 0.1f, 0.75f);
		line_right.setAlpha(255f);
		
		final Line line_bottom = new Line(30, CAMERA_HEIGHT - 100, CAMERA_WIDTH - 30, CAMERA_HEIGHT - 100, 3);
		
		line_bottom.setColor(1.0f, 0.1f, 0.1f, 0.75f);
		line_bottom.setAlpha(255f);
		
		
		
		// Each wall becomes a Box2D line body built from its Line's endpoints, so boxes collide
		// with exactly what is drawn.
		final Body wall_top    =  PhysicsFactory.createLineBody(this.mPhysicsWorld, line_top,    FIXTURE_DEF);
		final Body wall_left   =  PhysicsFactory.createLineBody(this.mPhysicsWorld, line_left,   FIXTURE_DEF);
		final Body wall_right  =  PhysicsFactory.createLineBody(this.mPhysicsWorld, line_right,  FIXTURE_DEF);
		final Body wall_bottom =  PhysicsFactory.createLineBody(this.mPhysicsWorld, line_bottom, FIXTURE_DEF);
		
	    this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(line_top,    wall_top,    true, true));
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(line_left,   wall_left,   true, true));
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(line_right,  wall_right,  true, true));
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(line_bottom, wall_bottom, true, true));
		
		mScene.attachChild(line_top);
		mScene.attachChild(line_left);
		mScene.attachChild(line_right);
		mScene.attachChild(line_bottom);
		// Registering the world as an update handler steps the simulation every frame. Without it
		// boxes would never fall, and connectors would never move sprites.
		mScene.registerUpdateHandler(this.mPhysicsWorld);
   		
		// ChangeableText sizes its character buffer from the first string, so a long placeholder
		// is passed to leave room for large scores before the real text is set.
		ScoreText = new ChangeableText(65, 10, mPlokFont, "Score: 1234567890"); 
		ScoreText.setText("Score: "+ Scores);
	    mScene.attachChild(ScoreText);
	    
	    
		
	    // Queues 20 boxes; each adds to TotalBoxes when its creation runs.
	    CreateStartBoxies();
	    
		// The scene sends touches on registered areas (every box, and later the win button) to
		// onAreaTouched.
		mScene.setOnAreaTouchListener(this);
        
		return mScene;
	}
//-----------------------------------------------------------------------------------------------------	
	public static TextureRegion getBackgroundTexture(int num)
	{
		// Levels 3 and 4 reuse backgrounds 1 and 2; any other number, such as 0 or 7, falls back
		// to background 1.
		return (num == 1)? Background1Texture : 
			   (num == 2)? Background2Texture :
				   (num == 3)? Background1Texture :  
					   (num == 4)? Background2Texture : Background1Texture ; 
	}
	//------------------------------------------------------------------------------------------------------
	public static TextureRegion getBoxTexture(int type)
 {
		// Maps types 1..4 to their box images; any other value gets Box1's image.
		return (type == 1)? Box1Texture : 
			   (type == 2)? Box2Texture :
				   (type == 3)? Box3Texture :  
					   (type == 4)? Box4Texture : Box1Texture; 
	}
		
	//----------------------------------------------------------------------------------------------------
	@Override
	public void onLoadComplete() {
		
		// A one-shot 0.05 s timer unregisters itself and then sets mScene as the engine's scene,
		// so the switch happens on the first update after the delay.
		mEngine.registerUpdateHandler(new TimerHandler(0.05f, new ITimerCallback() {

			@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {
					
					azt.this.mEngine.unregisterUpdateHandler(pTimerHandler);

					
					azt.this.mEngine.setScene(azt.this.mScene);
					
				}
		}));
		
	  }
	
	
	void AutoCreatBox()
    {
   	 
      // Adds a row only while GameState is 1 and fewer than 16 boxes are listed. The row holds
      // four boxes at y 100 and x 75, 160, 245 and 330. The size is read on the timer thread
      // before the queued creations have added anything.
      if(GameState == 1)
         { 
   	   
         	 if(Sprites.size() < 16) 
         		
              for(int i = 0; i < 4; i++)
              {	 
                  CreateBox(75+(i*85), 100); 
                 
              }
         	 
         }
       
    }
	
	void CreateStartBoxies()
	{
		// Five rows of four, at y 550, 450, 350, 250 and 150. The first row steps x by 84 (75,
		// 159, 243, 327) and the others by 85.
		for(int i = 0; i < 4; i++)
		{	 
		      CreateBox(75+(i*84), 550);
		}
		
		for(int i = 0; i < 4; i++)
		{	 
		      CreateBox(75+(i*85), 450);
		}
		for(int i = 0; i < 4; i++)
		{	 
		      CreateBox(75+(i*85), 350);
		}
		for(int i = 0; i < 4; i++)
		{	 
		      CreateBox(75+(i*85), 250);
		}
		for(int i = 0; i < 4; i++)
		{	 
		      CreateBox(75+(i*85), 150);
		}
		
	}
		
	void CreateBox(final int x, final int y)
    {
   	
   		 // Creating sprites and bodies changes the scene and the physics world, so the whole step
   		 // runs on the update thread that also steps them. x and y are the sprite's top-left
   		 // corner.
   		 this.runOnUpdateThread(new Runnable() {
                               @Override
                               public void run() {
                            	   
                            	  // Pick a box type different from the previous one
                            	  int type = random.nextInt(4) + 1;
                            	  while(PerviusNumber == type) type = random.nextInt(4) + 1;
                            	  PerviusNumber = type;
                            	   
	                     TextureRegion BoxTexture =  getBoxTexture(type);
		                  
	                	 final Sprite boxSprite = new Sprite(0, 0, 90, 90, BoxTexture);
	                	 
	                	  // The type is stored as an Integer. Matching and win logic compare
	                	  // toString() results, so they see the strings "1" to "4".
	                	  boxSprite.setUserData(type);
	                	 
	                	  Sprites.add(boxSprite);
	                	  
	                	  mScene.registerTouchArea(boxSprite);
	                	  // Binding keeps move and up events going to the sprite that received the
	                	  // down event, even if the finger leaves it.
	                	  mScene.setTouchAreaBindingEnabled(true);
	                	  
	                	 boxSprite.setPosition(x, y);
	                	 // The Rectangle is never attached. It only gives createBoxBody the 90x90
	                	 // size and the start position for the body.
	                	 Shape BoxShape    =	 new Rectangle(0, 0, boxSprite.getWidth(), boxSprite.getHeight()); 
	                	 BoxShape.setPosition(x, y);
	                	 
	                	 // Boxes use density 0, elasticity 0 and friction 0.05, so they do not
	                	 // bounce and slide easily against walls and each other.
	                	 FixtureDef BoxFixture  = PhysicsFactory.createFixtureDef(0, 0.0f, 0.05f);
	                	 
	                     final Body boxBody = PhysicsFactory.createBoxBody(mPhysicsWorld, BoxShape, BodyDef.BodyType.DynamicBody, BoxFixture);
	                   
	                    
	                     // The connector copies the body's position and rotation onto the sprite
	                     // every physics step; removeBox looks it up again by sprite.
	                     mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(boxSprite, boxBody, true, true));
	                     mScene.attachChild(boxSprite);
	                             
	                   TotalBoxes++;
                               }
                        });
    	

   
    }
	
	//--------------------------------------------------------------------------------------------------
	float GetMax(float a, float b, float c)
	{
		// Returns the largest of three values; for example, (30, 210, 120) gives 210.
		float x = a;
		if(b > x) x = b;
        if(c > x) x = c; 
        return x;
	}
	
	//--------------------------------------------------------------------------------------------------
	float GetMin(float a, float b, float c)
	{
		// Returns the smallest of three values; for example, (30, 210, 120) gives 30.
		float x = a;
		if(b < x) x = b;
        if(c < x) x = c; 
        return x;
	}
	
	//---------------------------------------------------------------------------------
void DeleteBoxLine()
{

	 // Runs on the update thread because it removes boxes from the list and scene while physics
	 // moves them.
	 runOnUpdateThread(new Runnable() {

	        @Override
	        public void run() {
	        	
	 
		// For each box spone, every box of the same type whose y differs by under 15 goes into the
		// row list, and every one whose x differs by under 15 goes into the column list. spone
		// itself is at distance 0, so it lands in both.
		for(int spone = 0; spone < Sprites.size(); spone++) 
	        	{
	        	//Collect matching objects
	        	ArrayList<Sprite> SpritesForDeleteX = new ArrayList<Sprite>(); //Horizontal 
	        	ArrayList<Sprite> SpritesForDeleteY = new ArrayList<Sprite>(); //Vertical
	        	
	            for(int sptwo = 0; sptwo < Sprites.size(); sptwo++)
	              {
	            	if(Sprites.get(spone) != null && Sprites.get(sptwo) != null) {
	        	    float DistanceY = Math.abs(Sprites.get(spone).getY() - Sprites.get(sptwo).getY());
	        	    float DistanceX = Math.abs(Sprites.get(spone).getX() - Sprites.get(sptwo).getX());
		        	
		        	if((DistanceY < 15 || DistanceX < 15) && Sprites.get(spone).getUserData().toString().equals(Sprites.get(sptwo).getUserData().toString()))
		        	{ 
		        		
		        		if(DistanceY < 15) SpritesForDeleteX.add(Sprites.get(sptwo));
		        		if(DistanceX < 15) SpritesForDeleteY.add(Sprites.get(sptwo));
		        		
		        	 }
	            	}
	              }
	        	  //Dublicated objects
	        	  for(int c = 0; c < SpritesForDeleteX.size(); c++)
			        	if(c < SpritesForDeleteY.size())
	        			if(SpritesForDeleteX.get(c) ==  SpritesForDeleteY.get(c)) SpritesForDeleteX.remove(SpritesForDeleteY.get(c));
	        	
	        	  // This loop and the one above drop a box found at the same index in both lists.
	        	  // The loop above removes it from the row list, and this one removes it from the
	        	  // column list, comparing against the row list as it stands after the first pass.
	        	  for(int c = 0; c < SpritesForDeleteY.size(); c++)
			        	if(c < SpritesForDeleteX.size())
	        			    if(SpritesForDeleteY.get(c) ==  SpritesForDeleteX.get(c)) SpritesForDeleteY.remove(SpritesForDeleteX.get(c));
	        	
	        	  
	        	  // A row needs at least three boxes, and only the first three decide. Their x
	        	  // span must be 170 to 190, which fits three 90-wide boxes side by side. For
	        	  // example, x 30, 120, 210 gives 180 and is cleared, while 30, 120, 300 gives 270
	        	  // and is not. Every box in the list is then removed, including any beyond the
	        	  // third.
	        	  if(SpritesForDeleteX.size() >= 3)
	        	  {
	        		float MaxX = GetMax(SpritesForDeleteX.get(0).getX(),
	        				                SpritesForDeleteX.get(1).getX(),
	        				                SpritesForDeleteX.get(2).getX());
	        		
	        		float MinX = GetMin(SpritesForDeleteX.get(0).getX(),
       				                    SpritesForDeleteX.get(1).getX(),
       				                    SpritesForDeleteX.get(2).getX());
	        		float DeltaBlockX = MaxX - MinX;
	        		if(DeltaBlockX <= 190 && DeltaBlockX >= 170)
	        		{
	        			for(int n = 0; n < SpritesForDeleteX.size(); n++) 
    	    				 {
    	    				  Sprite SpOne = SpritesForDeleteX.get(n);
    	    				  
    	    				  // removeBox does its work in a later update-thread run, but the box
    	    				  // leaves Sprites now, so later passes of this loop no longer match
    	    				  // it.
    	    				  removeBox(SpOne);
    	    				  Sprites.remove(SpOne);
    	    				 }
	        		}
	        	  }
	        	  SpritesForDeleteX.clear();
	        	  
	        	  // The column test works the same way on y. Three boxes stacked touching are 90
	        	  // apart, so for example y 484, 574, 664 gives a span of 180 and is cleared.
	        	  if(SpritesForDeleteY.size() >= 3)
	        	  {
		        		float MaxY = GetMax(SpritesForDeleteY.get(0).getY(),
	        				                SpritesForDeleteY.get(1).getY(),
	        				                SpritesForDeleteY.get(2).getY());
		        		
		        		float MinY = GetMin(SpritesForDeleteY.get(0).getY(),
	       				                    SpritesForDeleteY.get(1).getY(),
	       				                    SpritesForDeleteY.get(2).getY());
		        		float DeltaBlockY = MaxY - MinY;
		        		if(DeltaBlockY <= 190 && DeltaBlockY >= 170)
		        		{
		        			for(int n = 0; n < SpritesForDeleteY.size(); n++) 
		 	    				 {
		 	    				  Sprite SpOne = SpritesForDeleteY.get(n);
		 	    				  
		 	    				  removeBox(SpOne);
		 	    				  Sprites.remove(SpOne);
		 	    				 }
		        		}
		        	  
	        	   }
	              SpritesForDeleteY.clear();
	              
	            }
	        	
	        }});

}

//------------------------------------------------------------------
	@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			
	
			// Only the down action selects a box. Returning true marks the touch as handled; move
			// and up events return false.
			if (pSceneTouchEvent.isActionDown()) {
				  SelectForClick((Sprite)pTouchArea); 
				  return true;
			}
			
			return false;
		}
//-------------------------------------------------------------
	boolean isBoxSprite(Sprite sp) 
	{
		// Returns true only when the user data's string form is "1", "2", "3" or "4".
		boolean yes = false;
		// The result depends only on sp's user data, so a box already taken out of Sprites is
		// still removed.
		if(sp.getUserData().toString().equals("1")) yes = true; else
		if(sp.getUserData().toString().equals("2")) yes = true; else
		if(sp.getUserData().toString().equals("3")) yes = true; else
		if(sp.getUserData().toString().equals("4")) yes = true;
		return yes;
	}
//-------------------------------------------------------------	
	void SelectForClick(final Sprite SelSprite)
	{
		
	// For a first tap, FirstClicked is set and TouchState becomes true. For a tap on another box,
	// SecondClicked is set and TouchState goes back to false, so ChangeBox is queued and both
	// fields are cleared. Tapping the same box twice makes SecondClicked equal FirstClicked, and
	// the equality check resets everything. The second-box check comes before the first-box check,
	// so a single tap never fills both.
	if(isBoxSprite(SelSprite))
	   {
	if(FirstClicked != null && SecondClicked == null) 
	   {
		  SecondClicked = SelSprite;
	      TouchState = false;
	      Log.d("SOT", "Second sprite selected");
	   }
	if(FirstClicked == null)
	   {
	      FirstClicked = SelSprite; 
	      TouchState = true;
	      Log.d("SOT", "First sprite selected");
	   }
	
	if(FirstClicked == SecondClicked) 
	   {
		  FirstClicked   = null;
		  SecondClicked  = null;
		  TouchState     = false;
		  Log.d("SOT", "First = Second");
	   }
	
    if(FirstClicked != null && SecondClicked != null && TouchState == false) 
      {
    	 ChangeBox();
      FirstClicked   = null;
	  SecondClicked  = null;
	  
      }
	}
	

	}
//-----------------------------------------------------------
	void ChangeBox()
	{
		 // Posted to the UI thread. It reads FirstClicked and SecondClicked when it runs, not when
		 // it was queued, and does nothing if either is null at that time.
		 runOnUiThread(new Runnable() {

		        @Override
		        public void run() {
		        
		        	if(FirstClicked != null && SecondClicked != null)
		        	{
               
		          float DistanceX = Math.abs(FirstClicked.getX() - SecondClicked.getX());
			      float DistanceY = Math.abs(FirstClicked.getY() - SecondClicked.getY());
			      Log.d("XXXX", "X: "+DistanceX + "Y: "+DistanceY);
			      // Two boxes swap only if they share a row or a column within 15 units; they need
			      // not be neighbours. For example, (75, 550) and (330, 550) have a DistanceY of 0
			      // and qualify.
			      if(DistanceX < 15 || DistanceY < 15)
			      {
			    	  
			    	  final PhysicsConnector FirstPhysicsConnector =  mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(FirstClicked);
			    	  final PhysicsConnector SecondPhysicsConnector =  mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(SecondClicked);
			      
				   
			      if(FirstPhysicsConnector != null && SecondPhysicsConnector != null)
			      {
			    	  Log.d("xxxx","BODY1 "+FirstClicked.getUserData().toString() + " BODY2 "+ SecondClicked.getUserData().toString());
			    		
			           Body FirstBody = FirstPhysicsConnector.getBody();
			           // Velocities are zeroed so neither box carries its falling speed into its
			           // new place.
			           FirstBody.setLinearVelocity(new Vector2(0, 0));
			           
			           Body SecondBody = SecondPhysicsConnector.getBody();
			           SecondBody.setLinearVelocity(new Vector2(0, 0));
			       
			           // The first body's position is saved before its setTransform overwrites it.
			           // Both bodies are placed in Box2D units and their angle is reset to 0.
			           float FirstBodyPositionX = FirstBody.getPosition().x;
			           float FirstBodyPositionY = FirstBody.getPosition().y;
			           
			           FirstBody.setTransform(SecondBody.getPosition().x, SecondBody.getPosition().y, 0);
			           SecondBody.setTransform(FirstBodyPositionX, FirstBodyPositionY, 0);
			    	  
			      }
			      
			      }
		        }
		            } });
	}
	
	//------------------------------------------------------------------------------
	void removeBox(final Sprite BlockSprite)
	{

		// Runs on the update thread. Each box earns 10 points, shows a particle burst at its
		// corner and restarts the effect sound; stop then play keeps rapid clears from overlapping
		// the sound.
		this.runOnUpdateThread(new Runnable() {

            @Override
            public void run() {
		
		
			if(isBoxSprite(BlockSprite))
			{
				Scores+=10;
				ScoreText.setText("Score: "+ Scores);
				ParticleShow(BlockSprite.getX(), BlockSprite.getY());
				Effect1Sound.stop();
				Effect1Sound.play();
			// Only a sprite that still has a connector is unregistered, has its body destroyed,
			// and is detached and made untouchable. A second call for the same sprite finds no
			// connector and leaves the scene alone.
			final PhysicsConnector boxPhysicsConnector = azt.this.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(BlockSprite);
			if(boxPhysicsConnector != null)
			{
               
				mPhysicsWorld.unregisterPhysicsConnector(boxPhysicsConnector);
				mPhysicsWorld.destroyBody(boxPhysicsConnector.getBody()); 
				 
               mScene.unregisterTouchArea(BlockSprite);                    
                mScene.detachChild(BlockSprite);
            }        
			}}});

}
	//-------------------------------------------------------------------------------------------
	public void ParticleShow(float atX, float atY)
	{
		
	// The emitter is a 15-unit circle centred 35 units right of and below the box's top-left
	// corner.
	final CircleOutlineParticleEmitter  circleOutlineEmitter = new CircleOutlineParticleEmitter(atX + 35, atY +35, 15);
	// Spawns 30 to 50 particles per second, with at most 60 alive at once, all drawn from the halo
	// image.
	final  ParticleSystem localParticleSystem  = new ParticleSystem(circleOutlineEmitter, 30.0F, 50.0F, 60, ParticleTexture);
	// Source-alpha-over-one blending is additive, so overlapping particles brighten each other.
	localParticleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
	localParticleSystem.addParticleInitializer(new IParticleInitializer() {
     public void onInitializeParticle(Particle pParticle) {
        // Each particle's velocity is its offset from the emitter centre. Particles fly outward at
        // a speed equal to their distance from the centre, which is about 15 units per second on
        // the outline.
        pParticle.getPhysicsHandler().setVelocity(pParticle.getX() - circleOutlineEmitter.getCenterX(), pParticle.getY() - circleOutlineEmitter.getCenterY());
     }
	});
	localParticleSystem.addParticleInitializer(new AccelerationInitializer(-10.0F, 10.0F, -10.0F, 10.0F));
	// Particles shrink from scale 2 to 1 over their first 0.4 s and fade from opaque to clear
	// between 0.3 s and 0.6 s.
	localParticleSystem.addParticleModifier(new ScaleModifier(2.0F, 1.0F, 0.0F, 0.4F));
	localParticleSystem.addParticleModifier(new AlphaModifier(1.0F, 0.0F, 0.3F, 0.6F));
	localParticleSystem.addParticleModifier(new ColorModifier(1.0F, 1.0F, 0.5F, 0.0F, 117.0F, 235.0F, 1.0F, 2.0F));
	// Each particle lives a random time from 0.1 s to 1 s.
	localParticleSystem.addParticleModifier(new ExpireModifier(0.1F, 1.0F));
	localParticleSystem.setParticlesSpawnEnabled(true);


    // After 1.05 s the timer stops spawning, unregisters itself and detaches the whole system, so
    // any particles still alive disappear with it.
    this.mScene.registerUpdateHandler(new TimerHandler(1.05F, new ITimerCallback() {
        public void onTimePassed(final TimerHandler pTimerHandler)
        {
        	localParticleSystem.setParticlesSpawnEnabled(false);
           mScene.unregisterUpdateHandler(pTimerHandler);
           mScene.detachChild(localParticleSystem);
        
       }}));
    
    this.mScene.attachChild(localParticleSystem);
	
	}
	//-----------------------------------------------------------------------------------------------------------
 void GameOverMonitor()
 {
	 // Once more than 60 boxes have been created this level, auto-fill stops. The level is won
	 // when at most 9 boxes remain, no type has 3 or more left, and no dialog is open. For
	 // example, 9 boxes counted 2, 2, 2, 3 is not a win.
	 if(TotalBoxes > 60) 
	 {
	   GameState = 0;
	   int sp1 = 0, sp2 = 0, sp3 = 0, sp4 = 0;
	   
	 //Calculate win
	 for(int n = 0; n < Sprites.size(); n++)
	 {
		if(Sprites.get(n).getUserData().toString().equals("1")) sp1++;
		if(Sprites.get(n).getUserData().toString().equals("2")) sp2++;
		if(Sprites.get(n).getUserData().toString().equals("3")) sp3++;
	    if(Sprites.get(n).getUserData().toString().equals("4")) sp4++;
	 }
	 if(Sprites.size() <= 9 && sp1 < 3 && sp2 < 3 && sp3 < 3 && sp4 < 3 && DialogOpened == false)  
	 {
	  // The dialog is 400x250 at (40, 200), with the text and button inside it. Each z-index is
	  // raised by 10 over its current value.
	  DialogBgSprite =  new Sprite(0, 0, 400, 250, DialogTexture);
	  DialogBgSprite.setPosition(40,200);
	  DialogBgSprite.setZIndex(DialogBgSprite.getZIndex() + 10);
	  mScene.attachChild(DialogBgSprite);
	   
	  DialogText = new ChangeableText(80, 230, mPlokFont, " You Win!\nScore: "+ Scores);
	  DialogText.setZIndex(DialogText.getZIndex() + 10);
	  mScene.attachChild(DialogText);
	  
	   // The button overrides its own area touch. On a down event it pulses from scale 1 to 1.6
	   // and back over 0.4 s, then queues StartNextLevel on the update thread.
	   Button = new Sprite(0, 0, 200, 70, ButtonTexture){
		

	    @Override
	    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {

			if (pSceneTouchEvent.isActionDown()) { 
	    	this.registerEntityModifier(new SequenceEntityModifier
	    			                   (new org.anddev.andengine.entity.modifier.ScaleModifier(0.2f,1.0f, 1.6f),
	    			                    new org.anddev.andengine.entity.modifier.ScaleModifier(0.2f, 1.6f, 1.0f))); 
	    	
	    	Log.d("xxxx","New level");
	    	runOnUpdateThread(new Runnable() {
	    		@Override
	    		public void run() { StartNextLevel(); }});
	    	    	
	    return true; }
	    
			
			
		return false; 
	    	
	   }
	  };
	  
	  Button.setPosition(130,330);
	  Button.setZIndex(Button.getZIndex() + 10);
	  mScene.attachChild(Button);
	  // Without registering the button as a touch area, the scene would never deliver touches to
	  // it.
	  mScene.registerTouchArea(Button);
	  
	  DialogOpened = true;
	  }
	  
	} else
	if(Sprites.size() > 9)
	 {
		 
	  // Below the 60-box threshold, GameState is 0 while more than 9 boxes remain and 1 otherwise.
	  // AutoCreatBox therefore adds rows only once 9 or fewer boxes are left.
	  GameState = 0;
	}
	else
	{
				
	   GameState = 1;
	 }
	   
 
 } 
 
 void StartNextLevel()
 {
	 //remove message  
	 mScene.detachChild(DialogBgSprite);
	 mScene.detachChild(DialogText);
	 mScene.detachChild(Button);
	 mScene.unregisterTouchArea(Button);
		 // Levels run 1, 2, 3, 4 and then wrap: level 4 becomes 5, which resets to 1.
		 CurrentLevel++;
		 if(CurrentLevel > 4) CurrentLevel = 1;
		 //Set Background
		 BackgroundSprite = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, getBackgroundTexture(CurrentLevel));
		  mScene.setBackground(new SpriteBackground(BackgroundSprite));
		  RemoveAllBoxies();   
		  // The removals score on the update thread, so the score is reset there after them.
		  runOnUpdateThread(new Runnable() {
			  @Override
			  public void run() {
				  Scores = 0;
				  ScoreText.setText("Score: "+ Scores);
			  }});
		  // The new boxes' creation runs are queued after the removals, and Sprites was already
		  // cleared by RemoveAllBoxies, so the fresh boxes are neither removed nor matched against
		  // the old ones.
		  CreateStartBoxies(); 
		  DialogOpened = false; 
		  // The counter is reset here, but the 20 queued CreateBox runs raise it back to 20 when
		  // they execute.
		  TotalBoxes = 0;
		  GameState = 1;
	 
 }
 void RemoveAllBoxies()
 {
	 for(int n = 0; n < Sprites.size(); n++) 
	 {
	  Log.d("xxxx","nlev remove");
	  // Each box's removal, scoring and particle burst are queued on the update thread.
	  removeBox(Sprites.get(n));
	  
	  
	 }
	 // removeBox does its work later on the update thread, and each runnable holds its own
	 // reference to its sprite, so the list can be cleared right after queuing.
	 Sprites.clear();
 }
 
	//-----------------------------------------------------------------------------------------------------------	 
	@Override
	 public void onPauseGame() {
	  super.onPause();
	  // Stops AutoCreatBox from adding rows while paused; the threads keep running.
	  GameState          = 0;
	  
	  BackgroundMusic.pause();
	  Effect1Sound.pause();

	  Log.w("onPause", "onPause");
	 }

	 @Override 
	 public void onResumeGame() {
	  super.onResume();
	  // Lets auto-fill resume. GameOverMonitor may set this back to 0 on its next run depending on
	  // the board.
	  GameState          = 1;
	  
	  BackgroundMusic.resume();
	  Effect1Sound.resume();
 
	  Log.w("onResume", "onResume");
	 }
	 @Override
	 public void onStart() {

	  super.onStart();

	 }

	 @Override
	 public void onDestroy() {
	  // The ad view is released only if it was set, before the base activity tears down.
	  if (this.adView != null) {
	   this.adView.destroy();
	  }

	  super.onDestroy();  
	 }
}
