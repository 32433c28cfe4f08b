package unnamed

import java.awt.event.KeyEvent
import java.awt.event.KeyEvent._
import java.awt.image.BufferedImage
import javax.swing.SwingUtilities

import org.junit.Assert._
import org.junit.Test

/**
 * drives the game through Snake's own key listener, tick and SnakePic, headless
 */
class SnakeTest {
  def load(n:Int)={ Snake.level=n; Snake.game=new SnakeGame(n) }

  def press(code:Int)=Snake.keys.keyPressed(new KeyEvent(Snake.pic,KEY_PRESSED,0,0,code,CHAR_UNDEFINED))

  //one tick a letter: R L D U move, E switches layer, '.' presses nothing;
  //red plays them on the arrows and Enter, green on D A S W and Space
  def play(red:String,green:String)=
    for (t <- 0 until (red.length max green.length))
      {
        for ((moves,keys) <- Seq((red,Seq(VK_RIGHT,VK_LEFT,VK_DOWN,VK_UP,VK_ENTER)),(green,Seq(VK_D,VK_A,VK_S,VK_W,VK_SPACE))))
          if (t<moves.length && moves(t)!='.')
            press(keys("RLDUE".indexOf(moves(t))))
        Snake.tick.actionPerformed(null)
      }

  def paint(w:Int,h:Int)=
    {
      val img=new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB)
      Snake.pic.setSize(w,h)
      Snake.pic.paint(img.createGraphics())
      img
    }

  @Test def levelPlayedByKeys()=
    {
      load(8)
      val game=Snake.game
      play("RRDDELLEUU","LLLERUUERRUEDDDE")
      assertArrayEquals(Array(2,2),game.stage)
      //both home on the last level: levelComplete runs and keeps the finished board
      SwingUtilities.invokeAndWait(() => ())
      assertEquals(8,Snake.level)
      assertSame(game,Snake.game)
    }

  @Test def levelCompleteLoadsNextLevelThatWaitsForAKey()=
    {
      load(1)
      Snake.levelComplete
      assertEquals(2,Snake.game.level)
      play("..","")
      assertEquals(Snake.game.startcoord.toSeq,Snake.game.coord.toSeq)
      assertEquals(1,Snake.game.path(0).size)
    }

  @Test def deathAndRetry()=
    {
      load(1)
      //green runs into red's pending apple (3,3,0) and dies; red is stopped
      play("R","")
      assertArrayEquals(Array(4,3),Snake.game.stage)
      assertEquals(6,Snake.game.squares(0)(3)(2))
      val dead=Snake.game
      press(VK_UP)
      assertNotSame(dead,Snake.game)
      assertEquals(1,Snake.game.level)
      assertArrayEquals(Array(0,0),Snake.game.stage)
      assertTrue(Snake.game.skip)
    }

  @Test def layerStepsAndApples()=
    {
      load(8)
      //a layer switch as first key: to z=1, then on in the start direction, and it draws
      play("E.","LL")
      assertEquals((1,0,1),Snake.game.coord(0))
      paint(300,300)
      //from z=1 the switch goes to z=0, and the snake goes on to the right
      play("E.","LE")
      assertEquals((2,0,0),Snake.game.coord(0))
      //eating the current apple makes the next one current
      play("DD","RU")
      assertEquals(3,Snake.game.squares(1)(2)(1))
      assertEquals(4,Snake.game.squares(0)(1)(1))
      assertArrayEquals(Array(0,0),Snake.game.stage)
    }

  @Test def pictureKeepsAspectRatio()=
    {
      load(1)
      //20x10 board (1008x528 at scale 1) in a 1008x1008 area: 5 + 240 black rows on top, so board (x,y) is pixel (5+x,245+y)
      val img=paint(1018,1018)
      assertEquals(0xFF000000,img.getRGB(500,100))
      //red start cell (3,9,1) from 48*3, 48*9
      assertEquals(0xFFC00000,img.getRGB(5+168,245+456))
      //pending apple (3,5,0) as a lower wall from 48*3+16, 48*5+16
      assertEquals(0xFF808080,img.getRGB(5+188,245+284))
    }
}
