package unnamed

import java.awt.event.{ActionListener,KeyAdapter,KeyEvent}
import java.awt.event.KeyEvent._
import javax.swing.{JFrame,SwingUtilities,Timer,WindowConstants}

/**
 * starts the game: window, keys, timer and level change
 */
object Snake {
  def addTuple(a:(Int,Int,Int),b:(Int,Int,Int))=(a._1+b._1,a._2+b._2,a._3+b._3)

  //current level, 1 to 8
  var level=1
  var game=new SnakeGame(level)
  val pic=new SnakePic

  //load the next level, if any; after the last one the finished board stays
  def levelComplete=
    {
      if (level<SnakeGame.dimensions.length-1)
        {
          level+=1
          game=new SnakeGame(level)
        }
    }

  //direction keys of snake 0 and 1, in the order of steps
  val steps=Array((1,0,0),(-1,0,0),(0,1,0),(0,-1,0))
  val dirKeys=Array(Array(VK_RIGHT,VK_LEFT,VK_DOWN,VK_UP),Array(VK_D,VK_A,VK_S,VK_W))
  //layer switch keys of snake 0 and 1
  val layerKeys=Array(VK_ENTER,VK_SPACE)

  val keys=new KeyAdapter {
    override def keyPressed(e:KeyEvent)=
      {
        //after a death any key retries the level
        if (game.stage contains 3)
          game=new SnakeGame(level)
        else
          {
            game.skip=false
            for (i <- 0 until 2)
              {
                val k=dirKeys(i).indexOf(e.getKeyCode)
                if (k>=0)
                  game.dir(i)=steps(k)
                else if (e.getKeyCode==layerKeys(i))
                  game.dir(i)=(0,0,1-2*game.coord(i)._3)
              }
          }
      }
  }

  //one timer step: move both snakes, then redraw
  val tick:ActionListener=_ =>
    {
      if (!game.skip)
        {
          val advance=new SnakeAdvance(game)
          advance(0)
          advance(1)
        }
      pic.repaint()
    }

  def main(args:Array[String])=
    SwingUtilities.invokeLater(() =>
      {
        val frame=new JFrame("Snake")
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE)
        frame.setSize(800,600)
        frame.add(pic)
        pic.addKeyListener(keys)
        pic.setFocusable(true)
        frame.setVisible(true)
        pic.requestFocusInWindow()
        new Timer(250,tick).start()
      })
}
